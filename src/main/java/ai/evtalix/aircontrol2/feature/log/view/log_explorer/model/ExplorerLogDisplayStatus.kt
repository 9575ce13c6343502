/*
 * Pairs a status label's text with the ColorSet used to draw it.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

import ai.evtalix.aircontrol2.models.ColorSet

data class ExplorerLogDisplayStatus(
    val text: String,
    val colorScheme: ColorSet
)

/*
 * Pairs a status label with the color set used to show it.
 */
package ai.evtalix.aircontrol2.ui.compose.form.model

import ai.evtalix.aircontrol2.models.ColorSet

data class BasicIndexStatusModel(
    val text: String,
    val color: ColorSet
)

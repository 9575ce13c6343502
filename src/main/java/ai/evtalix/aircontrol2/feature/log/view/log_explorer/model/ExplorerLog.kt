/*
 * Holds one log row with its selection flag; logState defaults to None.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

import android.net.Uri

data class ExplorerLog(
    val fileName: String,
    val uri: Uri,
    val timestamp: Long,
    val selected: Boolean,
    val logState: ExplorerLogState = ExplorerLogState.None,
)

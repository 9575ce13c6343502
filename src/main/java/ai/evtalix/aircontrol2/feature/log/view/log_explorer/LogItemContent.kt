/*
 * Builds one lazy list row from its index: it looks up the log, reads whether checkboxes are
 * enabled, and gives ExplorerLogItem a toggle that forwards checkbox changes to the listener.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class LogItemContent(
    private val items: List<ExplorerLog>,
    private val logExplorerListener: LogExplorerListener,
    private val checkboxesEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    // One row of the log list; its checkbox selects or deselects the log
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val log: ExplorerLog = items.get(index)
        // Reading the MutableState during composition makes the row recompose when checkboxes are
        // enabled or disabled.
        val currentCheckboxesEnabled: Boolean = checkboxesEnabled.value
        // Keyed on listener and log, so the same toggle instance is reused across recompositions
        // until either changes.
        val currentOnSelectClicked: LogSelectionToggle = remember(logExplorerListener, log) {
            LogSelectionToggle(logExplorerListener, log)
        }
        ExplorerLogItem(
            log = log,
            enabled = currentCheckboxesEnabled,
            onCheckChanged = currentOnSelectClicked
        )
    }
}

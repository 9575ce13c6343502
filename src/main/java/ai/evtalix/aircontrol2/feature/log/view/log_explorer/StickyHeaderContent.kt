/*
 * Builds the list header from shared state holders for logs, all-selected and checkbox enablement,
 * ignoring the index, and sends every checkbox change to the listener's toggleAllSelected.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogExplorerFileState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

private class StickyHeaderContent(
    private val logState: State<LogExplorerFileState>,
    private val allSelected: State<Boolean>,
    private val logExplorerListener: LogExplorerListener,
    private val checkboxesEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    // Header of the log list with the select-all checkbox; enabled only when there are logs
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Both conditions must hold, so checkboxes enabled with an empty log list still gives a
        // disabled header; the new checked value is discarded, and only toggleAllSelected is
        // called whichever way the box changed.
        LogExplorerHeader(
            enabled = checkboxesEnabled.value && logState.value.logs.isNotEmpty(),
            checked = allSelected.value,
            onCheckChanged = remember(logExplorerListener) {
                { _: Boolean ->
                    logExplorerListener.toggleAllSelected()
                }
            }
        )
    }
}

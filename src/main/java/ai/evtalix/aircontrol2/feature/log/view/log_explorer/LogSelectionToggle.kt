/*
 * Routes a checkbox change for one log to the listener.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog

internal class LogSelectionToggle(
    private val logExplorerListener: LogExplorerListener,
    private val log: ExplorerLog
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // true passes the whole log to selectLog; false passes only its uri to deselectLog.
        if (selected) logExplorerListener.selectLog(log) else logExplorerListener.deselectLog(log.uri)
    }
}

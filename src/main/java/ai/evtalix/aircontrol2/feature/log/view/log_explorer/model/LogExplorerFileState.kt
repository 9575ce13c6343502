/*
 * Wraps the explorer's log list, which starts empty when no logs are given.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

data class LogExplorerFileState(
    val logs: List<ExplorerLog> = emptyList()
)

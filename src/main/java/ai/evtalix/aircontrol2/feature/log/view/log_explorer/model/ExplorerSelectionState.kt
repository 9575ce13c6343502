/*
 * Pairs a selection flag with its ExplorerLogState so both travel as one value.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

data class ExplorerSelectionState(
    val selected: Boolean,
    val state: ExplorerLogState
)

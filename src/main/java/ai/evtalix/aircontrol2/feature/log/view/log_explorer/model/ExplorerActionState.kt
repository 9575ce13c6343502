/*
 * Lists, as singleton objects of a sealed class, the stages the explorer's action state can take.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

sealed class ExplorerActionState {
    data object Discovery : ExplorerActionState()
    data object Detection : ExplorerActionState()
    data object CheckingDuplicates: ExplorerActionState()
    data object Uploaded : ExplorerActionState()
    data object Uploading : ExplorerActionState()
}

/*
 * A closed set of list load outcomes, where only Error carries data, a user-facing message.
 */
package ai.evtalix.aircontrol2.ui.compose.form.model

sealed class IndexLoadState {
    data class Error(val message: String): IndexLoadState()
    data object Loading: IndexLoadState()
    data object Refreshing: IndexLoadState()
    data object Success: IndexLoadState()
}

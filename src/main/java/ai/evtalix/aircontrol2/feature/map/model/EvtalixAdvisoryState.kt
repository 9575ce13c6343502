/*
 * Loading, success or error states of an advisory request; Success pairs one advisory with its
 * card list.
 */
package ai.evtalix.aircontrol2.feature.map.model

sealed class EvtalixAdvisoryState {
    object Loading : EvtalixAdvisoryState()
    data class Success(
        val advisory: UiEvtalixAdvisory,
        val advisoryList: List<UiEvtalixAdvisoryCard>
    ) : EvtalixAdvisoryState()
    data class Error(val message: EvtalixAdvisoryError) : EvtalixAdvisoryState()
}

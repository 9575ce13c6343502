/*
 * While flight sessions are LOADING, the fly button is unclickable and shows progress. Any other
 * state makes it clickable again and hides the progress.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.util.ext.showProgress

import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        val isLoading = value == LoadState.LOADING
        fragment.binding.container.btnFly.isClickable = !isLoading
        fragment.binding.container.btnFly.showProgress(isLoading)
    }
}

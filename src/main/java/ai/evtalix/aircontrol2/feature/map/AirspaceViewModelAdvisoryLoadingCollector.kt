/*
 * Maps each advisory state to a flag that is true only while the state is Loading, and passes it
 * on to the wrapped Boolean collector.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import kotlinx.coroutines.flow.FlowCollector

internal class AirspaceViewModelAdvisoryLoadingCollector (
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<EvtalixAdvisoryState> {
    override suspend fun emit(state: EvtalixAdvisoryState) {
        collector.emit(state is EvtalixAdvisoryState.Loading)
    }
}

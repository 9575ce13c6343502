/*
 * Exposes an advisory state flow as a Boolean loading flow; each collect subscribes to the source
 * anew and translates every state through the loading collector.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirspaceViewModelAdvisoryLoadingFlow(
    private val source: Flow<EvtalixAdvisoryState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AirspaceViewModelAdvisoryLoadingCollector(collector))
    }
}

/*
 * Presents a profile state flow as a Boolean flow of the connection feature; each collect runs the
 * source through the connection collector.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirspaceViewModelConnectionFlow(
    private val source: Flow<ProfileState?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AirspaceViewModelConnectionCollector(collector))
    }
}

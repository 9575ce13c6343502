/*
 * Starts the flight session flow for each fly event. Null events are ignored, and so are events
 * whose contentIfNotHandled is null.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent

import kotlinx.coroutines.flow.FlowCollector

internal class MissionFlyEventCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<SingleEvent<Unit>?> {
    override suspend fun emit(value: SingleEvent<Unit>?) {
        value?.contentIfNotHandled ?: return
        fragment.viewModel.beginFlightSessionFlow()
    }
}

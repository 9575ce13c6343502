/*
 * Turns one-shot airspace events from the view model into fragment navigation, where an address
 * search event opens the address search screen.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionAirspaceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AirspaceEventCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<SingleEvent<MissionAirspaceEvent>?> {

    override suspend fun emit(value: SingleEvent<MissionAirspaceEvent>?) {
        // A null event, or one whose contentIfNotHandled is null, is dropped with no side effects.
        val type = value?.contentIfNotHandled ?: return
        when (type) {
            is MissionAirspaceEvent.AddressSearch -> {
                fragment.navigateToAddressSearch()
            }
        }
    }
}

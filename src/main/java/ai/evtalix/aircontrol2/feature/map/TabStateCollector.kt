/*
 * Runs TabMarkerHandler with the latest tab state and airspace marker whenever either flow emits;
 * combine waits until both have emitted at least once.
 */
package ai.evtalix.aircontrol2.feature.map

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class TabStateCollector(
    private val fragment: AirspaceMapFragment
) {

    suspend operator fun invoke() {
        val tabMarkerHandler = TabMarkerHandler(fragment)
        fragment.viewModel.tabState.combine(fragment.mapViewModel.airspaceMarker) { tabState, markerEvent ->
            tabMarkerHandler(tabState, markerEvent)
        }.collect()
    }
}

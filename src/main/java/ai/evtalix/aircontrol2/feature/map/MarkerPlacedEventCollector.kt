/*
 * Forwards each unhandled marker-placement event to both the map view model and the weather view
 * model, so both react to the same placed point.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import kotlinx.coroutines.flow.FlowCollector

class MarkerPlacedEventCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<MarkerEvent>?> {
    override suspend fun emit(event: SingleEvent<MarkerEvent>?) {
        if (event == null) return
        val markerEvent = event.contentIfNotHandled
        if (markerEvent != null) {
            // Latitude and longitude are read once and passed to both view models, so they receive
            // identical coordinates.
            val lat = markerEvent.point.latitude()
            val lon = markerEvent.point.longitude()
            fragment.viewModel.onNewMarkerPlaced(
                lat,
                lon,
                markerEvent.type,
                markerEvent.associatedAddress
            )
            // The weather view model gets only the position, while the marker type and address go
            // to the map view model alone.
            fragment.weatherViewModel.onNewMarkerPlaced(lat, lon)
        }
    }
}

/*
 * Defines the contract between map screens and the map logic. Marker and camera events come in,
 * and map centering and airspace pin creation go out as StateFlows of one-shot events. A
 * separately stored camera value can be read back with a getter.
 */
package ai.evtalix.aircontrol2.services.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.model.MapLocationZoom
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.services.map.model.CameraLocation
import kotlinx.coroutines.flow.StateFlow

interface MapService {

    fun onMarkerEvent(markerEvent: MarkerEvent)

    fun onCameraUpdated(cameraLocation: CameraLocation)

    /**
     * Returns whatever was last passed to setMapboxCameraLocation, or null before any call.
     */
    fun getMapboxCameraLocation(): MapLocationZoom?

    fun setMapboxCameraLocation(cameraLocation: MapLocationZoom)

    // Current map center
    val cameraLocation: StateFlow<SingleEvent<CameraLocation>?>

    // Creation of airspace
    val airspaceMarker: StateFlow<SingleEvent<MarkerEvent>?>
}

/*
 * Moves the fragment's map camera for each emitted camera-location event whose content has not
 * already been handled.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.services.map.model.CameraLocation
import kotlinx.coroutines.flow.FlowCollector

class CameraMoveEventCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<CameraLocation>?> {
    override suspend fun emit(event: SingleEvent<CameraLocation>?) {
        if (event == null) return
        // A null from contentIfNotHandled, or a null event, ends the emission without moving the
        // camera.
        val location = event.contentIfNotHandled
        if (location != null) {
            fragment.moveCamera(location)
        }
    }
}

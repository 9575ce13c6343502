package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.EvtalixSmartcamCategory.DEVICE_LOCATION
import android.location.Location
import com.eltatec.lfclientengine.LFClientEngine

/**
 * Removes the device Marker/symbol, then adds it again at the phone's geolocated position
 * when a location is known and the device marker is enabled.
 */
internal fun SmartcamRepositoryImp.showDeviceLocation(
    location: Location?,
    deviceEnabled: Boolean?
) {
    // Deleting first keeps at most one device marker and clears it when location or flag goes
    // away.
    LFClientEngine.deleteMarker(DEVICE_LOCATION.category)

    // A null enabled flag counts as disabled.
    if (location == null || deviceEnabled != true) return

    LFClientEngine.insertMarkerAtLatLon(
        location.latitude,
        location.longitude,
        DEVICE_LOCATION.category,
        context.getString(DEVICE_LOCATION.labelId),
        DEVICE_LOCATION.category,
        false,
        0.0
    )
}

package ai.evtalix.aircontrol2.feature.smartcam.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * Listens to the device geo-location flows, then shows on the map.
 */
internal suspend fun SmartcamRepositoryImp.collectDeviceLocation() = combine(
    flow = locationService.location,
    flow2 = deviceEnabled
) { location, deviceEnabled ->
    showDeviceLocation(location = location, deviceEnabled = deviceEnabled)
}.collect()

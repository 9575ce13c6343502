/*
 * Keeps a live field-of-view value for the aircraft camera. Five camera-state flows from the
 * provider are combined into one FOVCameraInput. updateFov then turns that input into an
 * AircraftFOV, using the provider's current aspect ratio, and publishes it on aircraftFov.
 * Collection starts in init, and aircraftFov stays null until each of the five source flows has
 * emitted at least once.
 */
package ai.evtalix.aircontrol2.managers

import ai.evtalix.aircontrol2.util.fov.AircraftFOVHelper
import ai.evtalix.aircontrol2.util.fov.model.AircraftFOV
import ai.evtalix.aircontrol2.util.fov.model.CameraFOVProvider
import ai.evtalix.aircontrol2.util.fov.model.FOVCameraInput
import ai.evtalix.aircontrol2.util.fov.model.FOVLensType
import ai.evtalix.aircontrol2.util.fov.model.FocalLengthParameters
import ai.evtalix.aircontrol2.util.fov.model.SupportedAircraftFOV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FOVManager(private val provider: CameraFOVProvider) {
    private val _aircraftFov = MutableStateFlow<AircraftFOV?>(null)
    val aircraftFov: StateFlow<AircraftFOV?> = _aircraftFov
    /**
     * Hosts the collector started in init; the SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        coroutineScope.launch {
            combine(
                provider.cameraType,
                provider.lensType,
                provider.focalLength,
                provider.zoomLevel,
                provider.thermalZoomLevel,
            ) { cameraType, lensType, focalLength, zoomLevel, thermalZoomLevel ->
                val supportedAircraftFov = SupportedAircraftFOV.fromAircraft(cameraType, lensType)

                // Only the zoom level of the active lens is used, and any other lens gets 1.0. For
                // example, THERMAL with thermalZoomLevel 4.0 yields 4.0, whatever zoomLevel is.
                val selectedZoomLevel = when(lensType) {
                    FOVLensType.ZOOM -> zoomLevel
                    FOVLensType.THERMAL -> thermalZoomLevel
                    else -> 1.0
                }

                // Only variable focal lengths are passed on, normalized by the sensor's crop factor
                var corrFocalLength: Double? = null

                // A fixed focal length, or no match from fromAircraft, leaves corrFocalLength
                // null.
                if (supportedAircraftFov?.focalLengthParameters is FocalLengthParameters.VariableFocalLength) {
                    val cropFactor = AircraftFOVHelper.getCropFactor(
                        supportedAircraftFov.focalLengthParameters.sensorSizeWidth,
                        supportedAircraftFov.focalLengthParameters.sensorSizeHeight
                    )

                    if(focalLength != null){
                        // For example, 24.0 with a crop factor of 2.0 gives 12.0.
                        corrFocalLength = focalLength.div(cropFactor)
                    }
                }

                FOVCameraInput(
                    cameraType = cameraType,
                    lensType = lensType,
                    focalLength = corrFocalLength,
                    zoomLevel = selectedZoomLevel
                )
            }.collect {
                updateFov(it)
            }
        }
    }

    /**
     * The aspect ratio is read here rather than combined, so a change in it alone does not
     * recompute the FOV.
     */
    internal fun updateFov(fovCameraInput: FOVCameraInput){
        val aspectRatio = provider.currentAspectRatio
        val updatedFOV =
            AircraftFOVHelper.calculateAircraftFOV(
                fovCameraInput,
                aspectRatio
            )
        // On a MutableStateFlow, tryEmit always succeeds, and a value equal to the current one is
        // not re-delivered.
        _aircraftFov.tryEmit(updatedFOV)
    }
}

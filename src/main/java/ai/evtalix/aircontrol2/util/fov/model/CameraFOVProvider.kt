package ai.evtalix.aircontrol2.util.fov.model

import kotlinx.coroutines.flow.StateFlow

/**
 * Supplies the camera state needed for FOV calculations.
 */
interface CameraFOVProvider {
    /**
     * This is read as a plain value, unlike the other members, which are observable state.
     */
    val currentAspectRatio: FOVAspectRatio

    val cameraType: StateFlow<FOVCameraType>

    val lensType: StateFlow<FOVLensType>

    val zoomLevel: StateFlow<Double>

    val focalLength: StateFlow<Double>

    val thermalZoomLevel: StateFlow<Double>
}

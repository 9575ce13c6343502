/*
 * Carries one camera and lens query; focal length may be absent, and zoom defaults to 1.0.
 */
package ai.evtalix.aircontrol2.util.fov.model

data class FOVCameraInput(
    val cameraType: FOVCameraType,
    val lensType: FOVLensType,
    val focalLength: Double? = null,
    val zoomLevel: Double = 1.0,
)

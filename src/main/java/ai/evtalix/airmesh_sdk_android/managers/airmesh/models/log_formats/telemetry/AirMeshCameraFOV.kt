/*
 * Camera field of view in degrees, checked when it is constructed.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshCameraFOV(
    val horizontalFOV: Double,
    val verticalFOV: Double
) {
    init {
        // Both ends are inclusive, so 0.0 and 180.0 pass while 180.1 throws.
        if (horizontalFOV < 0.0 || horizontalFOV > 180.0) {
            throw IllegalArgumentException("Horizontal FOV must be between [0.0, 180.0] degrees.")
        }
        if (verticalFOV < 0.0 || verticalFOV > 180.0) {
            throw IllegalArgumentException("Vertical FOV must be between [0.0, 180.0] degrees.")
        }
    }
}

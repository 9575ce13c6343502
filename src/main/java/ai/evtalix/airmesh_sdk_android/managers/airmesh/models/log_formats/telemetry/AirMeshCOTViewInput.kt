/*
 * Aircraft position, relative altitude, camera field of view and gimbal angles as one plain value,
 * with no range checks.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshCOTViewInput(
    val latitude: Double,
    val longitude: Double,
    val relativeAltitude: Double,
    val horizontalFOV: Double,
    val verticalFOV: Double,
    val gimbalPitchDegrees: Double,
    val gimbalYawDegrees: Double
)

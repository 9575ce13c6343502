/*
 * Single heading value that, unlike the gimbal yaw, is not range-checked.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshCompass(
    val heading: Double
)

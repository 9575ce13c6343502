/*
 * GPS status as a satellite count and a quality value, with no range checks.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshGps(
    val satellites: Int,
    val quality: Int
)

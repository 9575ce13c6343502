package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

/**
 * The aircraft's home point, where it returns to, in degrees.
 */
data class AirMeshHomepoint(
    val latitude: Double,
    val longitude: Double
)

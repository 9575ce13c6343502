package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

/**
 * A position in degrees, latitude first.
 */
data class AirMeshPoint(
    val latitude: Double,
    val longitude: Double
)

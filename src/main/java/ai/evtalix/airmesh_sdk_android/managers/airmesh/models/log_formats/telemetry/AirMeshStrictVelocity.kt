package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

/**
 * A velocity as logged, without its own timestamp.
 */
data class AirMeshStrictVelocity(
    val x: Double,
    val y: Double,
    val z: Double,
    val speed: Double
)

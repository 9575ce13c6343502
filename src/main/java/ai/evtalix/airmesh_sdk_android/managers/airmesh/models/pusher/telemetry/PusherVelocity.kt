package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

/**
 * The velocity components sent with each pushed telemetry sample.
 */
data class PusherVelocity(
    val x: Double,
    val y: Double,
    val z: Double
)

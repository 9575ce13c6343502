package ai.evtalix.common.model

/**
 * An attitude in degrees, of the aircraft or of its gimbal.
 */
data class EvtalixAttitude(
    val pitch: Double,
    val yaw: Double,
    val roll: Double,
)

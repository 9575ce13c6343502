package ai.evtalix.common.model

/**
 * A drone position in degrees, with its altitude in meters above the take-off point when known.
 */
data class DroneLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
)

package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import kotlinx.serialization.Serializable

/**
 * A position fix; altitude in meters.
 */
@Serializable
data class PositionData(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double
)

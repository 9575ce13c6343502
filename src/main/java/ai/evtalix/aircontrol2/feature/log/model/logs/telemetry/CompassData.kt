package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import kotlinx.serialization.Serializable

/**
 * A compass reading; heading in degrees.
 */
@Serializable
data class CompassData(
    val heading: Double
)

/*
 * Serializable velocity sample: three axis components plus speed, all doubles.
 */
package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import kotlinx.serialization.Serializable

@Serializable
data class VelocityData(
    val x: Double,
    val y: Double,
    val z: Double,
    val speed: Double
)

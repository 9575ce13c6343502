/*
 * Holds one velocity reading as a serializable log record.
 */
package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import ai.evtalix.aircontrol2.feature.log.model.logs.LogType
import kotlinx.serialization.Serializable

/**
 * The timestamp defaults to the creation time in epoch milliseconds.
 */
@Serializable
data class VelocityLog(
    val type: String = LogType.VELOCITY.type,
    val timestamp: Long = System.currentTimeMillis(),
    val data: VelocityData
)

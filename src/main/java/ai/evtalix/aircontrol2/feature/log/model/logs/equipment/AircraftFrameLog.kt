package ai.evtalix.aircontrol2.feature.log.model.logs.equipment

import ai.evtalix.aircontrol2.feature.log.model.logs.LogType
import kotlinx.serialization.Serializable

/**
 * Defaults tag the entry as the aircraft (UAS) and stamp its creation time in epoch milliseconds.
 */
@Serializable
data class AircraftFrameLog(
    val type: String = LogType.UAS.type,
    val timestamp: Long = System.currentTimeMillis(),
    val data: AircraftFrameData
)

package ai.evtalix.aircontrol2.feature.log.model.logs.equipment

import ai.evtalix.aircontrol2.feature.log.model.logs.LogType
import kotlinx.serialization.Serializable

/**
 * Defaults tag the entry as a battery and stamp its creation time in epoch milliseconds.
 */
@Serializable
data class BatteryFrameLog(
    val type: String = LogType.BATTERY.type,
    val timestamp: Long = System.currentTimeMillis(),
    val data: BatteryFrameData
)

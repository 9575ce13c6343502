package ai.evtalix.aircontrol2.feature.log.model.logs.equipment

import ai.evtalix.aircontrol2.feature.log.model.logs.LogType
import kotlinx.serialization.Serializable

/**
 * Defaults tag the entry as the device and stamp its creation time in epoch milliseconds.
 */
@Serializable
data class DeviceFrameLog(
    val type: String = LogType.DEVICE.type,
    val timestamp: Long = System.currentTimeMillis(),
    val data: DeviceFrameData
)

package ai.evtalix.aircontrol2.feature.log.model.logs.equipment

import kotlinx.serialization.Serializable

/**
 * The device the log was recorded on.
 */
@Serializable
data class DeviceFrameData(
    val timezone: String,
    val os: String,
    val manufacturer: String,
    val model: String,
    val version: String
)

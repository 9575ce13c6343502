package ai.evtalix.aircontrol2.feature.log.model.logs.equipment

import kotlinx.serialization.Serializable

/**
 * The aircraft flown, as written to the equipment log; identifier is the aircraft's name.
 */
@Serializable
data class AircraftFrameData(
    val firmwareVersion: String?,
    val model: String?,
    val identifier: String?,
    val manufacturer: String?,
    val serialNumber: String?
)

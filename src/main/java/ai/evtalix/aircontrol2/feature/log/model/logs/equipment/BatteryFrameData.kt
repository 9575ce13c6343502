package ai.evtalix.aircontrol2.feature.log.model.logs.equipment

import kotlinx.serialization.Serializable

/**
 * One battery used in the flight, as written to the equipment log.
 */
@Serializable
data class BatteryFrameData(
    val fullName: String?,
    val capacity: Int?,
    val stateOfCharge: Int?,
    val cycles: Int?,
    val manufacturer: String?,
    val firmware: String?,
    val serialNumber: String?
)

/*
 * Holds one battery's record as an immutable value: required local identifiers alongside nullable
 * remote ids and battery attributes that may be absent.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery

/**
 * As a data class, equality compares every property, so two records sharing a localUUID but
 * differing elsewhere are unequal; use copy to change fields.
 */
data class BatteryEquipmentEntity (
    val localUUID: String,
    val id: Int,
    val localAccountId: Int,
    val localUserId: Int,
    val accountId: Int?,
    val userId: Int?,
    val capacity: Int?,
    val chargeRemaining: Int?,
    val chemistry: String?,
    val crating: Int?,
    val createdAt: Long?,
    val cycles: Int?,
    val deepCycleDate: Long?,
    val lastFlown: Long?,
    val degradation: Int?,
    val firmware: String?,
    val identifier: String?,
    val internalSerialNumber: String?,
    val maxCapacity: Int?,
    val maxVoltage: Double?,
    val minVoltage: Double?,
    val maxTemp: Double?,
    val minTemp: Double?,
    val manufacturer: String?,
    val model: String?,
    val retired: Boolean?,
    val serialNumber: String?,
    val source: String?,
    val recentSelectionTimestamp: Long?
)

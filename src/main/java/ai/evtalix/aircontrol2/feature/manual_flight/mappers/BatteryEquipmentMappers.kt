/*
 * Maps battery equipment from the API DTO to a Room entity, and from that entity to a battery
 * frame log. The DTO mapping copies every server field, adds the caller's local account and user
 * ids, and leaves recentSelectionTimestamp null. The log mapping keeps only a few identity,
 * capacity and cycle fields.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.mappers

import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity
import ai.evtalix.aircontrol2.services.api.equipment.model.get_battery.BatteryEquipmentDto

import java.util.UUID

fun BatteryEquipmentDto.toBatteryEquipmentEntity(
    localAccountId: Int,
    localUserId: Int
): BatteryEquipmentEntity {
    // A new random localUUID is drawn on each call, so repeated conversions of one DTO do not
    // share a local key.
    return BatteryEquipmentEntity(
        localUUID = UUID.randomUUID().toString(),
        id = this.id,
        localAccountId = localAccountId,
        localUserId = localUserId,

        accountId = this.accountId,
        userId = this.userId,

        capacity = this.capacity,
        chargeRemaining = this.chargeRemaining,
        chemistry = this.chemistry,
        crating = this.crating,
        createdAt = this.createdAt,
        cycles = this.cycles,
        deepCycleDate = this.deepCycleDate,
        lastFlown = this.lastFlown,
        degradation = this.degradation,
        firmware = this.firmware,
        identifier = this.identifier,
        internalSerialNumber = this.internalSerialNumber,
        maxCapacity = this.maxCapacity,
        maxVoltage = this.maxVoltage,
        minVoltage = this.minVoltage,
        maxTemp = this.maxTemp,
        minTemp = this.minTemp,
        manufacturer = this.manufacturer,
        model = this.model,
        retired = this.retired,
        serialNumber = this.serialNumber,
        source = this.source,
        recentSelectionTimestamp = null
    )
}

fun BatteryEquipmentEntity.toBatteryFrameLog(): BatteryFrameLog {
    // The entity's model fills fullName. stateOfCharge is always null here, even though the entity
    // stores chargeRemaining.
    return BatteryFrameLog(
        data = BatteryFrameData(
            fullName = model,
            capacity = capacity,
            stateOfCharge = null,
            cycles = cycles,
            manufacturer = manufacturer,
            firmware = firmware,
            serialNumber = serialNumber
        )
    )
}

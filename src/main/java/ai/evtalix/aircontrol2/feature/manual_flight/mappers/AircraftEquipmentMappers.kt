/*
 * Converts aircraft equipment between three shapes. An API DTO becomes a Room entity tagged with
 * the caller's local account and user ids. A stored entity becomes a frame log that carries only
 * its descriptive fields. The DTO mapping copies the server fields straight across and converts
 * only the aircraft type and the remote id type into their entity forms.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.mappers

import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toAircraftTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.RemoteIdTypeEntity
import ai.evtalix.aircontrol2.services.api.equipment.model.get_aircraft.AircraftEquipmentDto

import java.util.UUID

/**
 * Each call draws a fresh random localUUID, so mapping the same DTO twice gives two entities with
 * different local keys. The server id is kept separately in id.
 */
fun AircraftEquipmentDto.toAircraftEquipmentEntity(
    localAccountId: Int,
    localUserId: Int
): AircraftEquipmentEntity {
    // A missing aircraftType falls back to OTHER, and recentSelectionTimestamp is always null.
    return AircraftEquipmentEntity(
        localUUID = UUID.randomUUID().toString(),
        id = this.id,
        localAccountId = localAccountId,
        localUserId = localUserId,

        accountId = this.accountId,
        userId = this.userId,
        identifier = this.identifier,
        airworthy = this.airworthy,
        faaDroneId = this.faaDroneId,
        manufacturer = this.manufacturer,
        model = this.model,
        aircraftType = this.aircraftType?.toAircraftTypeEntity() ?: AircraftTypeEntity.OTHER,
        registrationExpiration = this.registrationExpiration,
        serialNumber = this.serialNumber,
        internalSerialNumber = this.internalSerialNumber,
        weightInGrams = this.weightInGrams,
        firmwareVersion = this.firmwareVersion,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        retired = this.retired,
        remoteId = this.remoteId,
        remoteIdType = RemoteIdTypeEntity.from(this.remoteIdType),
        remoteIdRegistered = this.remoteIdRegistered,
        recentSelectionTimestamp = null
    )
}

fun AircraftEquipmentEntity.toAircraftFrameLog(

): AircraftFrameLog {
    // Only firmware version, model, identifier, manufacturer and serial number go into the log.
    // Weight, remote id, registration and retirement data are left out.
    return AircraftFrameLog(
        data = AircraftFrameData(
            firmwareVersion = firmwareVersion,
            model = model,
            identifier = identifier,
            manufacturer = manufacturer,
            serialNumber = serialNumber
        )
    )
}

/*
 * Holds one aircraft equipment record. The local keys (localUUID, id, localAccountId, localUserId)
 * are non-null, while the server-side accountId and userId and every descriptive field are
 * nullable. The type and remote ID kind are stored as the entity enums AircraftTypeEntity and
 * RemoteIdTypeEntity.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity

data class AircraftEquipmentEntity(
    val localUUID: String,
    val id: Int,
    val localAccountId: Int,
    val localUserId: Int,
    val accountId: Int?,
    val userId: Int?,
    val identifier: String?,
    val airworthy: Boolean?,
    val faaDroneId: String?,
    val manufacturer: String?,
    val model: String?,
    val aircraftType: AircraftTypeEntity?,
    val registrationExpiration: Long?,
    val serialNumber: String?,
    val internalSerialNumber: String?,
    val weightInGrams: Int?,
    val firmwareVersion: String?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val retired: Boolean?,
    val remoteId: String?,
    val remoteIdType: RemoteIdTypeEntity?,
    val remoteIdRegistered: Boolean?,
    val recentSelectionTimestamp: Long?
)

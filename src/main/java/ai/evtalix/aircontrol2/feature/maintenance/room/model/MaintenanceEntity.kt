/*
 * Holds one maintenance record as an immutable data class that pairs numeric references such as
 * aircraftId, operatorId and verifiedById with optional resolved objects such as aircraft,
 * operator and verifiedBy; nothing in the class keeps each pair in agreement.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.models.Component

data class MaintenanceEntity(
    val id: Long = 0,
    val requestId: Long?,
    val offlineId: String,
    val accountId: Int,
    val profileId: Int,
    val userId: Int?,
    val aircraftId: Int?,
    val operatorId: Int?,
    val operatorText: String?,
    val verifiedById: Int?,
    val verifiedByText: String?,
    val status: MaintenanceStatusEntity?,
    val reason: MaintenanceReasonEntity?,
    val type: MaintenanceTypeEntity?,
    val becauseCrash: Boolean?,
    val flightId: Int?,
    val incidentId: Int?,
    val incidentName: String?,
    val incidentOfflineId: String?,
    val repairNotes: String?,
    val performedAt: Long?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val verifiedBy: UserEntity?,
    val aircraft: AircraftEntity?,
    val operator: UserEntity?,
    val user: UserEntity?,
    val tags: List<Tag>?,
    val flight: MaintenanceFlight?,
    val components: List<Component>?
)

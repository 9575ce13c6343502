package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.models.Component

/**
 * Model represents a combination of related maintenance entities.
 */
data class MaintenanceDetailModel (

    val id: Long?,
    val requestId: Long?,
    val performedAt: Long?,
    val ownerId: Int?,
    val aircraft: MaintenanceAircraft?,
    val performedBy: MaintenanceCrewUser?,
    val verifiedBy: MaintenanceCrewUser?,
    val status: MaintenanceStatusEntity?,
    val reason: MaintenanceReasonEntity?,
    val type: MaintenanceTypeEntity?,
    val crashInfo: MaintenanceCrashInfo,
    val flight: MaintenanceFlight?,
    val components: List<Component>?,
    val repairNotes: String?,
    val tags: List<Tag>?,
)

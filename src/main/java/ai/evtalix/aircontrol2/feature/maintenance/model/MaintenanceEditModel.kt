package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.models.Component

/**
 * The [MaintenanceEditModel] class defines the data model for which the user may edit on the [MaintenanceController]
 *
 * @property id The unique local ID of the [Maintenance] record.
 * @property requestId The unique remote ID of the [Maintenance] record.
 * @property performedAt The date of performance in milliseconds since epoch
 * @property ownerId The owner ID
 * @property aircraft The [MaintenanceAircraft] for the search selection or null
 * @property performedBy The performing [MaintenanceCrewUser] rendering or null
 * @property verifiedBy The verifying [MaintenanceCrewUser] rendering or null
 * @property status The [MaintenanceStatusEntity] value, or null
 * @property reason The [MaintenanceReasonEntity] selected for the Maintenance record
 * @property type The [MaintenanceTypeEntity] selected for the Maintenance record
 * @property crashInfo The [MaintenanceCrashInfo] selected for the Maintenance record
 * @property flight The [MaintenanceFlight] selected for the Maintenance record, or null
 * @property components The list of [Component] correlated with the Maintenance record
 * @property repairNotes The string for the repair notes
 * @property tags The list of [Tag] associated with this Maintenance
 */
data class MaintenanceEditModel(
    val id: Long?,
    val requestId: Long?,
    val performedAt: Long,
    val ownerId: Int?,
    val aircraft: MaintenanceAircraft?,
    val performedBy: MaintenanceCrewUser?,
    val verifiedBy: MaintenanceCrewUser?,
    val status: MaintenanceStatusEntity?,
    val reason: MaintenanceReasonEntity,
    val type: MaintenanceTypeEntity,
    val crashInfo: MaintenanceCrashInfo,
    val flight: MaintenanceFlight?,
    val components: List<Component>,
    val repairNotes: String,
    val tags: List<Tag>
)

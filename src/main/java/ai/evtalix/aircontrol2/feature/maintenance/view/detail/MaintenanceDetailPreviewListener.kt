/*
 * Supplies fixed sample data through the maintenance detail listener contract, so the detail view
 * can render without a live data source. The detail flow emits one hard-coded record and then
 * completes. The other members are state flows with constant starting values, and nothing in this
 * class updates them. setDetailId ignores its argument, so the same record appears whatever id is
 * set.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceAircraft
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceDetailModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.models.ComponentType
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class MaintenanceDetailPreviewListener : MaintenanceDetailListener {
    /**
     * flowOf emits this single record once and completes. A collector that starts with null, as
     * the view does, shows nothing for its first frame and then this record. The two crew users
     * cover one with an id and first and last names, and one with only a custom name. The record
     * ends with an empty list.
     */
    override val detail: Flow<MaintenanceDetailModel?> =
        flowOf(
            MaintenanceDetailModel(
                1L,
                1L,
                1737037126000L,
                1,
                MaintenanceAircraft(
                    aircraftId = 1,
                    identifier = "Aircraft 1",
                    type = AircraftTypeEntity.OTHER,
                    model = "Model 1",
                    manufacturer = "Manufacturer 1",
                ),
                MaintenanceCrewUser(
                    id = 1,
                    firstName = "John",
                    lastName = "Doe",
                    customName = null,
                ),
                MaintenanceCrewUser(
                    id = null,
                    firstName = null,
                    lastName = null,
                    customName = "Jane Doe",
                ),
                MaintenanceStatusEntity.WAITING_FOR_PARTS,
                MaintenanceReasonEntity.SCHEDULED,
                MaintenanceTypeEntity.REPAIR,
                MaintenanceCrashInfo(
                    repairFromCrash = false,
                    offlineId = null,
                    incidentId = 1,
                    incidentName = "Incident 1",
                ),
                MaintenanceFlight(
                    id = 1,
                    flightTime = System.currentTimeMillis(),
                    firstName = "John",
                    lastName = "Smith",
                ),
                listOf(
                    Component(
                        id = 1,
                        name = "body",
                        handle = "Body",
                        type = ComponentType.FIXED_WING,
                    ),
                    Component(
                        id = 1,
                        name = "arm",
                        handle = "Arm",
                        type = ComponentType.FIXED_WING,
                    ),
                ),
                "Test note",
                emptyList(),
            ),
        )

    /**
     * The type is inferred as MutableStateFlow, which still satisfies the StateFlow override.
     * Create is true, and both edit and view use the ALL role type. The view passes the edit value
     * to MaintenanceDefaults.canEdit.
     */
    override val maintenancePermissions =
        MutableStateFlow(
            MaintenancePermission(
                create = true,
                edit = EvtalixPermissionRoleType.ALL,
                view = EvtalixPermissionRoleType.ALL,
            ),
        )

    /**
     * Always reports connected, so the connection status given to canEdit in the preview is true.
     */
    override val connectionStatus: StateFlow<Boolean> =
        MutableStateFlow(true)

    /**
     * No account is present, so the current user id that the view passes to canEdit is null.
     */
    override val currentUser: StateFlow<AccountData?> =
        MutableStateFlow(null)

    override fun setDetailId(id: Long?) {
        // No-op for preview
    }
}

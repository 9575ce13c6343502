/*
 * Turns an API permission block into a Room row tied to a role, storing enum-valued access levels
 * by their constant name.
 */
package ai.evtalix.aircontrol2.feature.account.mappers

import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfilePermission

/**
 * Enum levels are saved with .name so that PermissionEntity.toEvtalixProfilePermission can read
 * them back through valueOf. Renaming a constant would leave older rows unreadable. The create
 * flags are copied as they are.
 */
fun EvtalixProfilePermission.toPermissionEntity(roleId: Long) = PermissionEntity(
    permissionId = 0,
    roleId = roleId,
    missionCreate = mission_create,
    missionView = mission_view?.name,
    missionUpdate = mission_update?.name,
    missionApprovalUpdate = mission_approval_update?.name,
    incidentView = incident_view?.name,
    incidentCreate = incident_create,
    incidentUpdate = incident_update?.name,
    maintenanceView = maintenance_view?.name,
    maintenanceCreate = maintenance_create,
    maintenanceUpdate = maintenance_update?.name
)

/*
 * Holds a boolean create flag and separate role types for edit and view.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType

data class MaintenancePermission(
    val create: Boolean,
    val edit: EvtalixPermissionRoleType,
    val view: EvtalixPermissionRoleType
)

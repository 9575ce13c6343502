/*
 * Holds one profile's mission, incident and maintenance permissions as plain data with no logic of
 * its own.
 */
package ai.evtalix.aircontrol2.services.api.login.model

/**
 * Every field may be null; create rights are plain Booleans, while view and update rights are
 * EvtalixPermissionRoleType values.
 */
data class EvtalixProfilePermission(
    val mission_create: Boolean?,
    val mission_view: EvtalixPermissionRoleType?,
    val mission_update: EvtalixPermissionRoleType?,
    val mission_approval_update: EvtalixPermissionRoleType?,
    val incident_view: EvtalixPermissionRoleType?,
    val incident_create: Boolean?,
    val incident_update: EvtalixPermissionRoleType?,
    val maintenance_view: EvtalixPermissionRoleType?,
    val maintenance_create: Boolean?,
    val maintenance_update: EvtalixPermissionRoleType?,
)

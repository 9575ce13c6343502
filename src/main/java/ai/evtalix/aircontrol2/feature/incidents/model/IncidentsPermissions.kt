package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType

/**
 * create is a flag; edit and view hold an EvtalixPermissionRoleType.
 */
data class IncidentsPermissions(
        val create: Boolean,
        val edit: EvtalixPermissionRoleType,
        val view: EvtalixPermissionRoleType
)

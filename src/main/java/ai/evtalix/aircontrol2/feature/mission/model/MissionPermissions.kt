/*
 * create is a plain flag, while edit, view and approval each carry an EvtalixPermissionRoleType
 * instead.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import androidx.compose.runtime.Stable

@Stable
data class MissionPermissions(
    val create: Boolean,
    val edit: EvtalixPermissionRoleType,
    val view: EvtalixPermissionRoleType,
    val approval: EvtalixPermissionRoleType
)

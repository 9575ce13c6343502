/*
 * Stores a role as a Room row holding only its id, widened to Long, and its name.
 */
package ai.evtalix.aircontrol2.feature.account.mappers

import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfileRole

/**
 * Permissions and isAdmin are dropped here. Permissions are stored separately by
 * toPermissionEntity under this roleId.
 */
fun EvtalixProfileRole.toRoleEntity() = RoleEntity(
    roleId = id.toLong(),
    name = name
)

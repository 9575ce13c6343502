package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Permissions load by role_id. Each role loads only one PermissionEntity, even when several are
 * linked.
 */
data class RoleWithPermission(
    @Embedded val role: RoleEntity,
    @Relation(parentColumn = "role_id", entityColumn = "role_id")
    val permission: PermissionEntity
)

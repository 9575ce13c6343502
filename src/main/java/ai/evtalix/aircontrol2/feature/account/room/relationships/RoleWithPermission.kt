package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The junction columns are named because they differ from the role and permission columns. Each
 * role loads only one PermissionEntity, even when several are linked.
 */
data class RoleWithPermission(
    @Embedded val role: RoleEntity,
    @Relation(
        parentColumn = RoleEntity.COLUMN_ROLE_NAME,
        entityColumn = PermissionEntity.COLUMN_PERMISSION_NAME,
        associateBy = Junction(
            value = RoleToPermissionCrossRef::class,
            parentColumn = RoleToPermissionCrossRef.COLUMN_ROLE_NAME_FK,
            entityColumn = RoleToPermissionCrossRef.COLUMN_PERMISSION_NAME_FK
        )
    )
    val permission: PermissionEntity
)

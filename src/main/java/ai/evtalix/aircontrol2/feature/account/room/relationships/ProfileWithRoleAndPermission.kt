package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import androidx.room.Embedded
import androidx.room.Relation

/**
 * The entity is named because the field is a relation wrapper, not a table. The role is null when
 * no role name matches.
 */
data class ProfileWithRoleAndPermission(
    @Embedded val profile: ProfileEntity,
    @Relation(entity = RoleEntity::class, parentColumn = ProfileEntity.COLUMN_ACCOUNT_ROLE_FK, entityColumn = RoleEntity.COLUMN_ROLE_NAME)
    val roleWithPermission: RoleWithPermission?
)

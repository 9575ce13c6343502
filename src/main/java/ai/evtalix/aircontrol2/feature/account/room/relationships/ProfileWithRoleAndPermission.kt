package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import androidx.room.Embedded
import androidx.room.Relation

/**
 * The entity is named because the field is a relation wrapper, not a table. The role is null when
 * no role id matches.
 */
data class ProfileWithRoleAndPermission(
    @Embedded val profile: ProfileEntity,
    @Relation(entity = RoleEntity::class, parentColumn = "role_id", entityColumn = "role_id")
    val roleWithPermission: RoleWithPermission?
)

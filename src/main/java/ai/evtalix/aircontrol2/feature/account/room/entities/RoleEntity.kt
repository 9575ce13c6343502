/*
 * Room entity for the role table, keyed by roleId, with a nullable name.
 */
package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "role"
)
data class RoleEntity (
    @PrimaryKey val roleId: Long,
    val name: String?
)

/*
 * One stored connection row, keyed by a uuid string. localAccountId and localUserId name the local
 * scope that the DAO filters on, and the attached user's id and names are flattened into nullable
 * columns.
 */
package ai.evtalix.aircontrol2.feature.connections.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "connection_entities")
data class ConnectionEntity(
    @PrimaryKey val uuid: String,
    val localAccountId: Long,
    val localUserId: Long,
    val requestId: Long,
    val accountId: Long,
    val userId: Long,
    val connectionTypeId: Int?,
    val connectionTypeHandle: String,
    val status: String?,
    val token: String,
    val createdAt: Long,
    val updatedAt: Long,
    val attachedUserRecordId: Long?,
    val attachedUserFirstName: String?,
    val attachedUserLastName: String?
)

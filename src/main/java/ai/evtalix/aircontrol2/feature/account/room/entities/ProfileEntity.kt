/*
 * Room entity stored in the profile table, one row per profileId; only cognitoSub, profileId and
 * accountId are non-null, and every other column may hold null.
 */
package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "profile"
)
data class ProfileEntity(
    val cognitoSub: String,
    @PrimaryKey val profileId: Long,
    val firstName: String?,
    val lastName: String?,
    val locale: String?,
    val email: String?,
    val phoneNumber: String?,
    val faa107Number: String?,
    val timezone: String?,
    val verifiedPhone: Boolean?,
    val faa107Issued: Long?,
    val roleId: Long?,
    val accountId: Long
)

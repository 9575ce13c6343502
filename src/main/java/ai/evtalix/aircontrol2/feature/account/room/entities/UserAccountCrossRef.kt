/*
 * Room table pairing a cognitoSub with an accountId; the composite primary key stores each pair at
 * most once.
 */
package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity

@Entity(
    tableName = "user_account_cross_ref",
    primaryKeys = ["cognitoSub", "accountId"]
)
data class UserAccountCrossRef(
    val cognitoSub: String,
    val accountId: Long
)

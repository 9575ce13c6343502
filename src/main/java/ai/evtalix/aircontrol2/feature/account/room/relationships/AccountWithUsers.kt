package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.UserAccountCrossRef
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Users load through the user_accounts cross-ref (account_id to cognito_sub). No links gives an empty list.
 */
data class AccountWithUsers(
    @Embedded val account: AccountEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "cognito_sub",
        associateBy = Junction(UserAccountCrossRef::class, parentColumn = "account_id", entityColumn = "cognito_sub")
    )
    val users: List<CognitoUserEntity>,
)

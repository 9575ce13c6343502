package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.UserAccountCrossRef
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * This is the reverse of AccountWithUsers over the same cross-ref. The junction columns are named
 * explicitly (cognito_sub, account_id).
 */
data class UserWithAccounts(
    @Embedded val user: CognitoUserEntity,
    @Relation(
        parentColumn = "cognito_sub",
        entityColumn = "id",
        associateBy = Junction(UserAccountCrossRef::class, parentColumn = "cognito_sub", entityColumn = "account_id")
    )
    val accounts: List<AccountEntity>,
)

package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * This is the reverse of AccountWithUsers over the same cross-ref. Junction columns default to the
 * AWS id and account UUID names.
 */
data class UserWithAccounts(
    @Embedded val user: CognitoUserEntity,
    @Relation(
        parentColumn = CognitoUserEntity.COLUMN_AWS_ID,
        entityColumn = AccountEntity.COLUMN_NAME_ACCOUNT_UUID,
        associateBy = Junction(CognitoToAccountUserCrossRef::class)
    )
    val accounts: List<AccountEntity>,
)

package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Users load through CognitoToAccountUserCrossRef. Its columns must carry the same names as the
 * account UUID and AWS id. No links gives an empty list.
 */
data class AccountWithUsers(
    @Embedded val account: AccountEntity,
    @Relation(
        parentColumn = AccountEntity.COLUMN_NAME_ACCOUNT_UUID,
        entityColumn = CognitoUserEntity.COLUMN_AWS_ID,
        associateBy = Junction(CognitoToAccountUserCrossRef::class)
    )
    val users: List<CognitoUserEntity>,
)

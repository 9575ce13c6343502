/*
 * Gives Room access to the cognitoUsers table: one-shot and observed lookups by cognitoSub, a user
 * loaded with its linked accounts, selection of subs to prune, and REPLACE upserts.
 */
package ai.evtalix.aircontrol2.feature.account.room

import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.account.room.relationships.UserWithAccounts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

@Dao
interface CognitoUserDao {
    @Query("SELECT * FROM cognitoUsers WHERE cognitoSub = :cognitoSub")
    suspend fun getCognitoUser(cognitoSub: String): CognitoUserEntity?

    @Query("SELECT * FROM cognitoUsers WHERE cognitoSub = :cognitoSub")
    fun observeCognitoUser(cognitoSub: String): Flow<CognitoUserEntity?>

    @Query("SELECT * FROM cognitoUsers")
    fun observeAllCognitoUsers(): Flow<List<CognitoUserEntity>>

    @Transaction
    @Query("SELECT * FROM cognitoUsers WHERE cognitoSub = :cognitoSub")
    suspend fun getUserAccounts(cognitoSub: String): UserWithAccounts?

    @Query("""
        SELECT cognitoSub FROM cognitoUsers
        WHERE cognitoSub NOT IN (
            SELECT cognitoSub FROM userAccount
            WHERE accountId IN (
                SELECT id FROM accounts
                WHERE created_at IS NOT NULL
                ORDER BY created_at DESC
                LIMIT 2
            )
        )
        LIMIT :limit
    """)
    /**
     * Returns up to limit subs that are not linked to either of the two most recently created
     * accounts, and accounts with a null created_at never count. With accounts created at times 3,
     * 2 and 1, users linked only to the third, or to none, are returned.
     */
    suspend fun getCognitoSubsToRemove(limit: Int): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCognitoUser(user: CognitoUserEntity)
}

/*
 * Keeps accounts with their settings and features rows, and userAccount links from a cognitoSub to
 * accounts. Reads join accounts to userAccount and filter by cognitoSub, and Flow results emit
 * again when the tables they read change. Both insertUserWithAccounts and
 * removeUserAndCleanupAccounts end with deleteOrphanAccounts, so an account stays stored only
 * while some user links to it.
 */
package ai.evtalix.aircontrol2.feature.account.room

import ai.evtalix.aircontrol2.feature.account.mappers.toAccountEntity
import ai.evtalix.aircontrol2.feature.account.mappers.toAccountFeatureEntity
import ai.evtalix.aircontrol2.feature.account.mappers.toAccountSettingsEntity
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountFeaturesEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountSettingsEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.UserAccountCrossRef
import ai.evtalix.aircontrol2.feature.account.room.relationships.AccountWithSettingsAndFeatures

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    @Transaction
    @Query("SELECT * FROM accounts WHERE id = :accountId")
    suspend fun getAccountById(accountId: Long): AccountEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addUserToAccount(accountRef: UserAccountCrossRef)

    /**
     * Deletes every account whose id has no userAccount row, so an empty userAccount table clears
     * all accounts.
     */
    @Query("""
DELETE FROM accounts
    WHERE id NOT IN (SELECT accountId from userAccount)
""")
    suspend fun deleteOrphanAccounts()


    // TODO: add selectedAccountId as arg
    @Transaction
    @Query("""
SELECT A.* FROM accounts A 

INNER JOIN userAccount UA
ON UA.accountId=A.id
WHERE UA.cognitoSub = :cognitoSub
""")
    fun getAccountsForUser(cognitoSub: String): Flow<List<AccountWithSettingsAndFeatures>>


    @Transaction
    @Query("""
SELECT A.* FROM accounts A 

INNER JOIN userAccount UA
ON UA.accountId=A.id
WHERE UA.cognitoSub = :cognitoSub AND UA.isSelected = 1
""")
    /**
     * Emits null when the user has no link with isSelected = 1, and only the first row found when
     * several links are selected.
     */
    fun getSelectedAccountForUser(cognitoSub: String): Flow<AccountWithSettingsAndFeatures?>


    @Transaction
    @Query("""
SELECT A.* FROM accounts A 

INNER JOIN userAccount UA
ON UA.accountId=A.id
WHERE UA.cognitoSub = :cognitoSub AND UA.accountId = :accountId
""")
    fun getAccountByCognitoAndLastUsed(cognitoSub: String, accountId: Long): AccountWithSettingsAndFeatures?

    @Transaction
    @Query("""
SELECT A.* FROM accounts A 

INNER JOIN userAccount UA
ON UA.accountId=A.id
WHERE UA.cognitoSub = :cognitoSub AND UA.accountId = :accountId
""")
    fun observeAccountByCognitoAndLastUsed(cognitoSub: String, accountId: Long): Flow<AccountWithSettingsAndFeatures?>

    /**
     * REPLACE deletes any row with a clashing key and inserts anew, and insertUserWithAccounts
     * links the returned row id to the user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: AccountEntity): Long

    @Update
    suspend fun updateAccount(account: AccountEntity)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccountSetting(setting: AccountSettingsEntity): Long

    /**
     * Unlike settings, a clashing key here aborts and throws instead of replacing the row.
     */
    @Insert
    suspend fun insertAccountFeature(feature: AccountFeaturesEntity): Long


    @Delete
    suspend fun deleteAccount(account: AccountEntity)

    suspend fun insertUserWithAccounts(cognitoUserSub: String, accounts: List<Account>) {
        // TODO: this implementation would result in different Id's for the settings and features
        // entities each time the user logs in.

        for (account in accounts) {
            // Features and settings go in before the account so that their generated row ids can
            // be stored on it; a null features or settings object gives a null id and no insert.
            val featuresId: Long? = account.features?.toAccountFeatureEntity()?.let { insertAccountFeature(it) }
            val settingsId: Long? = account.settings?.toAccountSettingsEntity()?.let { insertAccountSetting(it) }

            val accountWithoutSettings = account.toAccountEntity(settingsId, featuresId)

            // TODO: just insert, maybe it's faster?

            // update an already stored account in place, otherwise insert it
            val existing = getAccountById(accountWithoutSettings.id.toLong())
            // For an account with id 7 not yet stored, insertAccount runs and its returned row id
            // is linked; if id 7 already exists, the row is updated in place and 7 is linked.
            val id = if (existing == null) {
                insertAccount(accountWithoutSettings)
            } else {
                updateAccount(accountWithoutSettings)
                existing.id.toLong()
            }

            // REPLACE lets a repeated login for the same user and account overwrite the link
            // instead of failing.
            addUserToAccount(UserAccountCrossRef(cognitoUserSub, id))
        }

        deleteOrphanAccounts()
        return
    }


    @Query("DELETE FROM userAccount WHERE cognitoSub = :cognitoSub")
    suspend fun removeUserFromAccounts(cognitoSub: String)

    @Query("DELETE FROM cognitoUsers WHERE cognitoSub = :cognitoSub")
    suspend fun deleteCognitoUser(cognitoSub: String)

    @Query("DELETE FROM profiles WHERE cognitoSub = :cognitoSub")
    suspend fun deleteProfileByCognitoSub(cognitoSub: String)


    @Transaction // TODO: are these necessary?
    suspend fun removeUserAndCleanupAccounts(cognitoSub: String) {
        removeUserFromAccounts(cognitoSub)

        deleteCognitoUser(cognitoSub)

        deleteProfileByCognitoSub(cognitoSub)

        deleteOrphanAccounts()
    }

}

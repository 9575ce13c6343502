/*
 * Converts account rows from AppDatabase's accountDao into Account models for one Cognito user.
 * The suspend write reports failure as a Result. Observation methods return Flows that map each
 * entity emission through toAccount. The synchronous lookup returns null both for a missing row
 * and for a failed read.
 */
package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.mappers.toAccount
import ai.evtalix.aircontrol2.feature.account.model.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AccountRepositoryImpl(private val appDatabase: AppDatabase): AccountRepository {
    override suspend fun addAccounts(
        cognitoUserSub: String,
        accounts: List<Account>
    ): Result<Unit> {
        // Exceptions from the insert are not rethrown; they come back as Result.failure for the
        // caller to inspect.
        return try {
            appDatabase.accountDao().insertUserWithAccounts(cognitoUserSub, accounts)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun observeAccount(cognitoSub: String, accountId: Long): Flow<Account?> {
        // The try covers only the call that obtains the Flow. If that call throws, callers get an
        // empty flow that completes with no emission. Errors raised later, while the flow is
        // collected, are not caught here.
        return try {
            appDatabase.accountDao().observeAccountByCognitoAndLastUsed(cognitoSub, accountId).map { accountEntity ->
                accountEntity?.toAccount()
            }
        } catch (ex: Exception) {
            emptyFlow()
        }
    }

    override fun getUserAccounts(cognitoSub: String): Flow<List<Account>> {
        return try {
            // mapNotNull drops null list emissions, so collectors see only emissions where the DAO
            // supplied a list.
            appDatabase.accountDao().getAccountsForUser(cognitoSub).mapNotNull {accountEntities ->
                accountEntities?.map { it.toAccount() }
            }
        } catch (ex: Exception) {
            emptyFlow()
        }
    }

    override fun getSelectedAccount(cognitoSub: String): Flow<Account?> {
        return try {
            appDatabase.accountDao().getSelectedAccountForUser(cognitoSub).map { accountEntity ->
                accountEntity?.toAccount()
            }
        } catch (ex: Exception) {
            emptyFlow()
        }
    }

    /**
     * Not suspend, so the DAO query runs on the calling thread.
     */
    override fun getAccount(cognitoSub: String, accountId: Long): Account? {
        return try {
            appDatabase.accountDao().getAccountByCognitoAndLastUsed(cognitoSub, accountId)?.toAccount()
        } catch (ex: Exception) {
            null
        }
    }
}

package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.feature.account.model.Account
import kotlinx.coroutines.flow.Flow

/**
 * Manages accounts for users.
 */
interface AccountRepository {
    /**
     * Returns a [Flow] emitting the list of known accounts for the given user.
     */
    fun getUserAccounts(cognitoSub: String): Flow<List<Account>>

    /**
     * Returns a [Flow] emitting the selected account for the given user.
     */
    fun getSelectedAccount(cognitoSub: String): Flow<Account?>

    /**
     * Returns a [Flow] emitting the details for the account specified for the given user.
     */
    fun observeAccount(cognitoSub: String, accountId: Long): Flow<Account?>

    /**
     * Returns the details for the account specified for the given user in a blocking call.
     */
    fun getAccount(cognitoSub: String, accountId: Long): Account?

    /**
     * Assigns the supplied list of accounts to the specified user
     */
    suspend fun addAccounts(cognitoUserSub: String, accounts: List<Account>): Result<Unit>
}

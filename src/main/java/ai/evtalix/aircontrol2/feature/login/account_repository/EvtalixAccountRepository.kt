/*
 * Declares the contract for account, token and profile handling. Suspend functions perform lookups
 * and updates, while read-only StateFlows expose current state such as the account list, profile,
 * profile count, login step, authentication and enterprise flags. One-shot notifications are
 * StateFlows of nullable SingleEvent wrappers, so a flow can hold no event at all. The
 * refresh-profile, login-navigation and logout events each pair with a send method, and the global
 * login step pairs with a setter. Because the exposed types are read-only, callers observe through
 * the flows and make changes through the methods.
 */
package ai.evtalix.aircontrol2.feature.login.account_repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.model.CheckTokenResponse
import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.SelectProfileResult
import ai.evtalix.aircontrol2.feature.login.model.CheckTokenParams
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.model.LogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.SoftLogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginAction
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import ai.evtalix.aircontrol2.services.auto_import.model.MinimumCredentials
import kotlinx.coroutines.flow.StateFlow

interface EvtalixAccountRepository {
    val accountList: StateFlow<List<Account>>

    suspend fun getAccountsList(idToken: String): List<Account>
    /**
     * Takes allowOfflineExpiration and a TokenCheckSource alongside the parameters, so a caller
     * can say where the check comes from and whether expiry while offline is tolerated.
     */
    suspend fun checkTokens(
        param: CheckTokenParams,
        allowOfflineExpiration: Boolean,
        tokenCheckSource: TokenCheckSource
    ): CheckTokenResponse

    suspend fun selectAccount(cognitoSub: String, account: Account, idToken: String): Boolean
    suspend fun saveTokens(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    )

    /**
     * faa107Date is nullable, so a profile can be updated without a date. The Result return lets
     * implementations report failure as a value.
     */
    suspend fun updateProfile(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        faa107Number: String,
        faa107Date: Long?
    ): Result<EvtalixProfile>

    suspend fun updateProfilePhoneNumber(number: String): Boolean
    suspend fun initialTokenCheck(): LoginAction
    suspend fun selectProfile(cognitoSub: String): SelectProfileResult
    suspend fun getProfileCount(): Int
    suspend fun doesProfileExistForEmail(email: String): Boolean

    suspend fun softLogout(params: SoftLogoutEventParams): Boolean

    /**
     * Returns Unit, so a caller gets no count of how many users were logged out.
     */
    suspend fun logoutMostInactiveUsers(limit: Int): Unit

    /**
     * The nullable return lets implementations report that no credentials are available.
     */
    suspend fun getMinimumCredentialsFromSource(): MinimumCredentials?

    /**
     * This state flow will emit from the Single source of truth on profile
     * interactions
     */
    val userState: StateFlow<ProfileState?>
    suspend fun getProfile(accountId: Int, idToken: String): EvtalixProfile?

    val profilesCount: StateFlow<Int>
    val refreshProfileEvent: StateFlow<SingleEvent<Int>?>
    fun sendRefreshProfileEvent(accountId: Int): Unit

    val softLogoutEvent: StateFlow<SingleEvent<SoftLogoutEventParams>?>
    val globalLoginState: StateFlow<GlobalLoginStep>
    fun setGlobalLoginState(globalLoginState: GlobalLoginStep)

    val authenticated: StateFlow<Boolean>
    val isEnterprise: StateFlow<Boolean>

    val loginNavAction: StateFlow<SingleEvent<LoginNavAction>?>
    fun sendLoginNavAction(action: LoginNavAction)

    val logoutEvent: StateFlow<SingleEvent<LogoutEventParams>?>

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun sendLogoutEvent(
        cognitoSub: String,
        logoutSource: LogoutSource,
        tokenCheckSource: TokenCheckSource
    )
}

/*
 * Implements the account repository for a session with no signed-in user. Every query answers with
 * a fixed empty, zero, false, null or unauthenticated result, every update fails or returns
 * without effect, and each flow keeps the value it was created with. The flows are
 * MutableStateFlow instances, but the public ones are typed as StateFlow and the two private
 * backing fields are never written here, so collectors see one constant value each. The
 * constructor takes no arguments, so the class can be created without dependency wiring.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UnauthenticatedEvtalixAccountRepositoryImp(

    ) : EvtalixAccountRepository {
    /**
     * Starts as an empty list, matching getAccountsList, so observers and direct callers see the
     * same empty account set.
     */
    override val accountList: StateFlow<List<Account>> =
        MutableStateFlow<List<Account>>(emptyList())

    /**
     * Starts null and nothing here assigns it, so userState never carries a profile.
     */
    private val _profile = MutableStateFlow<ProfileState?>(null)
    override val userState: StateFlow<ProfileState?>
        get() = _profile

    /**
     * Stays at zero, consistent with getProfileCount.
     */
    override val profilesCount: StateFlow<Int> =
        MutableStateFlow<Int>(0)

    /**
     * Null means no refresh event is pending, and sendRefreshProfileEvent never changes it.
     */
    override val refreshProfileEvent: StateFlow<SingleEvent<Int>?> =
        MutableStateFlow<SingleEvent<Int>?>(null)

    override val softLogoutEvent: StateFlow<SingleEvent<SoftLogoutEventParams>?> =
        MutableStateFlow<SingleEvent<SoftLogoutEventParams>?>(null)
    /**
     * Fixed at Unauthenticated because setGlobalLoginState ignores its argument.
     */
    override val globalLoginState: StateFlow<GlobalLoginStep> =
        MutableStateFlow<GlobalLoginStep>(GlobalLoginStep.Unauthenticated)

    /**
     * Stays false, since no method in this class sets it to true.
     */
    private val _authenticated = MutableStateFlow<Boolean>(false)
    override val authenticated: StateFlow<Boolean>
        get() = _authenticated

    override val isEnterprise: StateFlow<Boolean> =
        MutableStateFlow<Boolean>(false)

    override val loginNavAction: StateFlow<SingleEvent<LoginNavAction>?> =
        MutableStateFlow<SingleEvent<LoginNavAction>?>(null)

    override val logoutEvent: StateFlow<SingleEvent<LogoutEventParams>?> =
        MutableStateFlow<SingleEvent<LogoutEventParams>?>(null)

    override suspend fun getAccountsList(idToken: String): List<Account> {
        return emptyList()
    }

    override suspend fun checkTokens(
        param: CheckTokenParams,
        allowOfflineExpiration: Boolean,
        tokenCheckSource: TokenCheckSource
    ): CheckTokenResponse {
        // Returns Unauthenticated for any params, ignoring allowOfflineExpiration and the source.
        return CheckTokenResponse.Unauthenticated
    }

    override suspend fun selectAccount(
        cognitoSub: String,
        account: Account,
        idToken: String
    ): Boolean {
        return false
    }

    override suspend fun saveTokens(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    ) {
        // The tokens are discarded and nothing is stored, so later calls still see no account.
        return
    }

    override suspend fun updateProfile(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        faa107Number: String,
        faa107Date: Long?
    ): Result<EvtalixProfile> {
        // The failure carries an Exception with the message Unauthenticated, so callers using
        // exceptionOrNull or getOrElse receive that message.
        return Result.failure<EvtalixProfile>(Exception("Unauthenticated"))
    }

    override suspend fun updateProfilePhoneNumber(number: String): Boolean {
        return false
    }

    override suspend fun initialTokenCheck(): LoginAction {
        // Always answers UnauthenticatedAirspace without any token lookup.
        return LoginAction.UnauthenticatedAirspace
    }

    override suspend fun selectProfile(cognitoSub: String): SelectProfileResult {
        // Any cognitoSub yields LoginRequired, since no profiles exist here.
        return SelectProfileResult.LoginRequired
    }

    override suspend fun getProfileCount(): Int {
        return 0
    }

    override suspend fun doesProfileExistForEmail(email: String): Boolean {
        return false
    }

    override suspend fun softLogout(params: SoftLogoutEventParams): Boolean {
        return false
    }

    /**
     * There are no users to log out, so any limit is ignored, including zero or a negative value.
     */
    override suspend fun logoutMostInactiveUsers(limit: Int) {
        return
    }

    override suspend fun getMinimumCredentialsFromSource(): MinimumCredentials? {
        // Null signals that no stored credentials exist.
        return null
    }

    override suspend fun getProfile(accountId: Int, idToken: String): EvtalixProfile? {
        return null
    }

    override fun sendRefreshProfileEvent(accountId: Int) {
        return
    }

    override fun setGlobalLoginState(globalLoginState: GlobalLoginStep) {
        return
    }

    /**
     * The action is dropped, so loginNavAction stays null.
     */
    override fun sendLoginNavAction(action: LoginNavAction) {
        return
    }

    override fun sendLogoutEvent(
        cognitoSub: String,
        logoutSource: LogoutSource,
        tokenCheckSource: TokenCheckSource
    ) {
        // The event is dropped, so logoutEvent stays null and no logout is broadcast.
        return
    }

    companion object {
        private const val TAG = "UnauthenticatedEvtalixAcc"
    }
}

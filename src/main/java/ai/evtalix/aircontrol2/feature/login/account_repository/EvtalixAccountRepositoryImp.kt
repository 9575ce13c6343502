/*
 * Connects the login flow to the token service, the local account and profile stores and the
 * remote API, for one active Cognito user at a time. The active Cognito sub from the token service
 * feeds the reactive side: accountList and userState are built from it, and isEnterprise and the
 * analytics user id are built from userState. The suspend side fetches accounts and profiles over
 * HTTP with a Bearer id token and writes the results into the account and profile repositories.
 * checkTokens does most of the work: it verifies or refreshes tokens, refreshes account data and
 * then records the active user, and both initialTokenCheck and selectProfile go through it.
 * Navigation and refresh signals are held as SingleEvent values in StateFlows that callers
 * collect.
 */
package ai.evtalix.aircontrol2.feature.login.account_repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.mappers.toAccount
import ai.evtalix.aircontrol2.feature.account.mappers.toEvtalixProfile
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.model.CheckTokenResponse
import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.SelectProfileResult
import ai.evtalix.aircontrol2.feature.account.model.toEvtalixLoginToken
import ai.evtalix.aircontrol2.feature.account.model.toProfilePasscodeParams
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepository
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository
import ai.evtalix.aircontrol2.feature.login.model.CheckTokenParams
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.model.LogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.SoftLogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginAction
import ai.evtalix.aircontrol2.flavor.FlavorConfig
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import ai.evtalix.aircontrol2.services.auto_import.model.MinimumCredentials
import ai.evtalix.aircontrol2.util.IntercomUtils
import ai.evtalix.aircontrol2.util.ext.switchNull
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

import android.content.Context
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * The eager flows below all run in the injected coroutineScope. context is used only to get the
 * FirebaseAnalytics instance in the init block.
 */
class EvtalixAccountRepositoryImp(
    val context: Context,
    private val coroutineScope: CoroutineScope,
    private val service: EvtalixApiService,
    private val evtalixTokenService: EvtalixTokenService,
    private val accountRepository: AccountRepository,
    private val profileRepository: ProfileRepository,
    private val sharedPrefsHelper: SharedPreferencesHelper,
    private val analyticTracker: AnalyticTracker
) : EvtalixAccountRepository {

    /**
     * accountList and userState are both built from this flow through switchNull, so the user
     * whose data they carry follows this value.
     */
    private val activeCognitoSub = evtalixTokenService.activeCognitoSub

    /**
     * It is started eagerly, so it holds a value before any collector subscribes. filterNotNull
     * drops null lists, so the initial empty list stays until accounts arrive.
     */
    override val accountList: StateFlow<List<Account>> = activeCognitoSub
        .switchNull(
            coroutineScope,
            SharingStarted.Eagerly,
            listOf(),
            { MutableStateFlow(listOf()) }
        ) { cognitoSub ->
            accountRepository.getUserAccounts(cognitoSub)
        }
        .filterNotNull()
        .stateIn(coroutineScope, SharingStarted.Eagerly, listOf())

    override suspend fun getAccountsList(idToken: String): List<Account> {
        try {
            // The sub is read from the token before any network call. A token without one throws,
            // and the catch below turns that into an empty list.
            val cognitoSub = evtalixTokenService.getCognitoSubFromToken(idToken)
                ?: throw IllegalArgumentException("No cognito sub found in token")
            // A null response gives an empty list, and so does a non-success response, so callers
            // cannot tell a failure from having no accounts.
            val response = service.getAccountsList("Bearer $idToken") ?: return listOf()

            if (!response.isSuccessful) {
                Log.d(TAG, "getAccountsList: failed to get account list: ${response.errorBody()}")
                return listOf()
            }

            // A success response with no body or no data also returns an empty list and leaves the
            // database untouched.
            val data = response.body()?.data ?: return listOf()

            // Accounts are stored under the token's sub. A failed insert is only logged, and the
            // fetched list is still returned.
            val result = data.map { it.toAccount() }.let {
                accountRepository.addAccounts(
                    cognitoUserSub = cognitoSub,
                    it
                )
            }
            if (result.isFailure) {
                Log.e(
                    TAG,
                    "getAccountsList: failed to add accounts to database: ${result.exceptionOrNull()?.message}"
                )
            }

            // The list is mapped again from the response, so the return value does not depend on
            // what the database accepted.
            return data.map {
                it.toAccount()
            }
        } catch (e: Exception) {
            Log.e(TAG, "getAccountsList: ${e.message}")
            return listOf()
        }

    }

    /**
     * The account is stored and marked selected before the profile fetch, so the selection stays
     * even when getProfile returns null. The addAccounts result is not checked, so true means only
     * that the profile fetch succeeded.
     */
    override suspend fun selectAccount(cognitoSub: String, account: Account, idToken: String): Boolean {
        accountRepository.addAccounts(cognitoSub, listOf(account))
        profileRepository.setSelectedProfileAccountId(cognitoSub, account.id.toLong())
        val profile = getProfile(account.id, idToken)

        return profile != null
    }


    /**
     * Emits null unless the profile, the Cognito user and the selected account are all present.
     * The sub comes from a StateFlow, which never repeats a value, so a repeated sub does not
     * restart the combine.
     */
    override val userState: StateFlow<ProfileState?> =
        activeCognitoSub.switchNull<String, ProfileState>(
            coroutineScope,
            SharingStarted.Eagerly,
            null,
            { MutableStateFlow(null) }
        ) { cognitoSub ->
            combine(
                profileRepository.observeProfile(cognitoSub)
                    .distinctUntilChanged(),
                evtalixTokenService.observeCognitoUser(cognitoSub)
                    .distinctUntilChanged(),
                accountRepository.getSelectedAccount(cognitoSub)
                    .distinctUntilChanged(),
            ) { profile, user, account ->
                if (profile != null && user != null && account != null) {
                    // The tokens and the passcode params both come from the same Cognito user
                    // object, so a new emission from observeCognitoUser changes both together.
                    ProfileState(
                        account = account,
                        profile = profile,
                        tokens = user.toEvtalixLoginToken(cognitoSub),
                        profilePasscodeParams = user.toProfilePasscodeParams()
                    )

                } else {
                    // A single missing source makes the whole state null. isEnterprise reads that
                    // as false, and the init block reads it as a cleared user id.
                    null
                }
            }.distinctUntilChanged()
        }

    /**
     * This eager StateFlow reads 0 until the profile store emits its first count.
     */
    override val profilesCount = profileRepository
        .observeProfileCount()
        .stateIn(coroutineScope, SharingStarted.Eagerly, 0)

    override suspend fun updateProfile(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        faa107Number: String,
        faa107Date: Long?
    ): Result<EvtalixProfile> {
        try {
            // The account id, profile id and id token all come from the current userState
            // snapshot. If any of its three sources is missing, the state is null and no request
            // is sent.
            val currentState = userState.value
                ?: return Result.failure(IllegalStateException("Missing required information to update profile"))

            val jsonObject = JSONObject()
            jsonObject.put("firstname", firstName)
            jsonObject.put("lastname", lastName)
            jsonObject.put("faa_107_number", faa107Number)
            // The issue date is sent in seconds: 5000 ms becomes 5, and because Long division
            // truncates, 5999 also becomes 5. A null date is sent as an empty string, not as JSON
            // null.
            jsonObject.put("faa_107_issued", (faa107Date?.div(1000)) ?: "")
            jsonObject.put("phone_number", phoneNumber)

            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaType())

            val response = service.updateProfile(
                accountId = currentState.account.id,
                userId = currentState.profile.id,
                authHeader = "Bearer ${currentState.tokens.id_token}",
                requestBody = requestBody
            )

            // A missing body fails before the success status is checked. A non-success response
            // with a body fails with the same message, so the caller cannot tell the two cases
            // apart.
            val wrapper = response?.body()
                ?: return Result.failure(IllegalStateException("Failed to update profile"))
            if (response.isSuccessful) {
                // The returned profile is tied to the sub and account id of the current state, not
                // to values from the response. It is then cached in the profile store that
                // userState observes.
                val profile = wrapper.data.toEvtalixProfile(
                    cognitoSub = currentState.profile.cognitoSub,
                    accountId = currentState.account.id.toLong()
                )

                profileRepository.insertProfile(
                    cognitoSub = profile.cognitoSub,
                    accountId = profile.accountId,
                    profile = profile
                )

                return Result.success(profile)

            } else {
                return Result.failure(IllegalStateException("Failed to update profile"))
            }


        } catch (e: Exception) {
            Log.e(TAG, "updateProfile: ${e.message}")
            return Result.failure(e)
        }

    }

    /**
     * The body holds only phone_number, while updateProfile sends all five fields. Every failure,
     * exceptions included, becomes false.
     */
    override suspend fun updateProfilePhoneNumber(number: String): Boolean {
        try {
            val currentState = userState.value ?: return false
            val jsonObject = JSONObject()
            jsonObject.put("phone_number", number)
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaType())
            val response = service.updateProfile(
                accountId = currentState.account.id,
                userId = currentState.profile.id,
                authHeader = "Bearer ${currentState.tokens.id_token}",
                requestBody = requestBody
            )
            if (response != null && response.isSuccessful) {
                val wrapper = response.body() ?: return false
                val profile = wrapper.data.toEvtalixProfile(
                    cognitoSub = currentState.profile.cognitoSub,
                    accountId = currentState.account.id.toLong()
                )
                profileRepository.insertProfile(
                    cognitoSub = profile.cognitoSub,
                    accountId = profile.accountId,
                    profile = profile
                )
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateProfilePhoneNumber: ${e.message}")
            return false
        }
    }

    /**
     * This is passed straight through from the token service, and this repository never sets it.
     */
    override val authenticated: StateFlow<Boolean> = evtalixTokenService.authenticated

    private val _globalLoginState = MutableStateFlow<GlobalLoginStep>(GlobalLoginStep.Unauthenticated)
    override val globalLoginState: StateFlow<GlobalLoginStep> = _globalLoginState

    /**
     * tryEmit on a MutableStateFlow always succeeds and replaces the value, so a slow collector
     * may see only the latest step.
     */
    override fun setGlobalLoginState(globalLoginState: GlobalLoginStep) {
        _globalLoginState.tryEmit(globalLoginState)
    }

    /**
     * The value is null until the first send. Each send stores a new SingleEvent that holds the
     * account id.
     */
    private val _refreshProfileEvent = MutableStateFlow<SingleEvent<Int>?>(null)
    override val refreshProfileEvent: StateFlow<SingleEvent<Int>?> = _refreshProfileEvent

    private val _loginNavAction = MutableStateFlow<SingleEvent<LoginNavAction>?>(null)
    override val loginNavAction: StateFlow<SingleEvent<LoginNavAction>?> = _loginNavAction

    /**
     * Both logout flows belong to the token service. sendLogoutEvent below feeds the first one
     * through the token service, not through a local MutableStateFlow.
     */
    override val logoutEvent: StateFlow<SingleEvent<LogoutEventParams>?> = evtalixTokenService.logoutEvent
    override val softLogoutEvent: StateFlow<SingleEvent<SoftLogoutEventParams>?> = evtalixTokenService.softLogoutEvent

    override suspend fun saveTokens(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    ) {
        // All five values, refreshTokenUpdated included, are passed unchanged to the token
        // service.
        evtalixTokenService.saveTokens(
            idToken,
            accessToken,
            refreshToken,
            cognitoInfo = cognitoInfo,
            refreshTokenUpdated = refreshTokenUpdated
        )
    }




    override suspend fun checkTokens(
        param: CheckTokenParams,
        allowOfflineExpiration: Boolean,
        tokenCheckSource: TokenCheckSource
    ): CheckTokenResponse {

        // Provided uses the caller's sub as given. InferredFromToken decodes the sub from the
        // token, and a token it cannot decode returns Unauthenticated without touching the stored
        // active user.
        val cognitoSub = when (param) {
            is CheckTokenParams.Provided -> param.cognitoSub
            is CheckTokenParams.InferredFromToken -> evtalixTokenService.getCognitoSubFromToken(param.token)
                ?: return CheckTokenResponse.Unauthenticated
        }

        // allowOfflineExpiration and tokenCheckSource go straight to the token service. A null
        // token from it is treated as unauthenticated.
        val token =
            evtalixTokenService.verifyAndRefresh(cognitoSub, allowOfflineExpiration, tokenCheckSource)
        // The account id is read from the stored profile before any refresh. A sub with no cached
        // profile therefore refreshes only its account list.
        val accountId = profileRepository.getProfile(cognitoSub)?.accountId




        // A null token stores a null active user, whichever sub was checked.
        return if (token == null) {
            evtalixTokenService.saveActiveUser(null)
            CheckTokenResponse.Unauthenticated
        } else {
            // Account data is refreshed before the sub is saved as active. refreshAccount catches
            // its own errors, so a failed refresh still ends in Authenticated.
            refreshAccount(cognitoSub, accountId, token.id_token)
            evtalixTokenService.saveActiveUser(cognitoSub)
            CheckTokenResponse.Authenticated(cognitoSub, token.id_token)
        }

    }

    /**
     * Returns null on any failure, including a non-success flag in the body or data that is not an
     * EvtalixProfileDto. On success the profile is cached and registered with Intercom before
     * returning.
     */
    override suspend fun getProfile(accountId: Int, idToken: String): EvtalixProfile? {
        // The sub is decoded after the request is sent, so a token without a sub still costs one
        // network call before null is returned.
        var profile: EvtalixProfile? = null
        try {
            val profileResponse = service.getProfile(accountId, "Bearer $idToken")
            val cognitoSub = evtalixTokenService.getCognitoSubFromToken(idToken) ?: throw IllegalArgumentException("No cognito sub found in token")

            val wrapper = profileResponse?.body()

            // All three checks must pass: the body is present, the HTTP status is a success, and
            // the body's own success flag is set.
            if (wrapper != null && profileResponse.isSuccessful && wrapper.success) {
                profile = wrapper.data.toEvtalixProfile(
                    cognitoSub = cognitoSub,
                    accountId = accountId.toLong()
                )

                profileRepository.insertProfile(
                    cognitoSub = cognitoSub,
                    accountId = accountId.toLong(),
                    profile = profile
                )

                // Intercom registration runs only after the profile is stored. An exception thrown
                // here is caught below and returns null, even though the profile is already
                // cached.
                IntercomUtils.registerUser(profile)

            } else {
                throw IllegalStateException("Unable to fetch profile")
            }
        } catch (e: Exception) {
            Log.e(TAG, "getProfile: ${e.message}")
            return null
        }
        return profile
    }

    /**
     * The subscription status must match exactly, case included. A null userState maps to false.
     */
    override val isEnterprise: StateFlow<Boolean> =
        userState.map {
            it?.account?.subscriptionStatus == "enterprise"
        }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    init {
        // Keep the analytics and crash reporting user id in sync with the selected account and profile
        coroutineScope.launch {
            // For example, account 12 with profile 34 gives the id 12-34. A null state gives null,
            // which Analytics receives as is, while Crashlytics gets an empty string.
            // distinctUntilChanged stops repeated states with the same pair from setting the id
            // again.
            userState
                .map {
                    it?.let {
                        "${it.account.id}-${it.profile.id}"
                    }
                }
                .distinctUntilChanged()
                .collect {
                    FirebaseAnalytics.getInstance(context).setUserId(it)
                    FirebaseCrashlytics.getInstance().setUserId(it ?: "")
                }
        }
    }

    /**
     * This logs out a single sub with skipNavigationCheck set to false, unlike
     * logoutMostInactiveUsers.
     */
    override fun sendLogoutEvent(
        cognitoSub: String,
        logoutSource: LogoutSource,
        tokenCheckSource: TokenCheckSource
    ) {
        evtalixTokenService.sendLogoutEvent(
            LogoutEventParams(listOf(cognitoSub), false, logoutSource, tokenCheckSource)
        )
    }

    override suspend fun initialTokenCheck(): LoginAction {
        try {
            // Check for active cognito sub user
            val activeCognitoSub = evtalixTokenService.getActiveUser()
                ?: run {

                    analyticTracker.log(
                        AnalyticEvent.UserLoggedOut(
                            logoutReason = AnalyticEvent.LogoutReason.NO_ACTIVE_USER,
                            isCurrentUser = false,
                            logoutAction = AnalyticEvent.LogoutAction.APP_START
                        )
                    )
                    throw Exception("No active user")
                }

            // The profile is read before checkTokens, so routing uses the account id stored before
            // the refresh that checkTokens performs.
            val profile = profileRepository.getProfile(activeCognitoSub)

            // allowOfflineExpiration is true here, the same as in selectProfile.
            when (
                val tokenResponse = checkTokens(
                    CheckTokenParams.Provided(activeCognitoSub),
                    allowOfflineExpiration = true,
                    tokenCheckSource = TokenCheckSource.APP_START
                )
            ) {
                is CheckTokenResponse.Authenticated -> {
                    return getLoginAction(tokenResponse.cognitoSub, tokenResponse.idToken, profile?.accountId)
                }

                else -> {
                    return getLoginAction(null, null, null)
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "initialTokenCheck: Error: ${e.localizedMessage}")

            return getLoginAction(null, null, null)
        }
    }

    /**
     * If the sub or the token is missing, the result is UnauthenticatedAirspace when the flavor
     * allows it and the auto-navigate preference is set, and Login otherwise. With both present, a
     * known account id gives AuthenticatedAirspace, and no account id gives
     * AuthenticatedWithoutAccount with the flag set to true.
     */
    private suspend fun getLoginAction(cognitoSub: String?, idToken: String?, accountId: Long?): LoginAction {
        if (cognitoSub == null || idToken == null) {
            if (FlavorConfig.unauthenticatedModeEnabled && sharedPrefsHelper.getAutoNavigateToMap()) {
                return LoginAction.UnauthenticatedAirspace
            } else {
                return LoginAction.Login
            }
        } else if (accountId != null) {
            return LoginAction.AuthenticatedAirspace
        } else {
            return LoginAction.AuthenticatedWithoutAccount(cognitoSub, idToken, true)
        }
    }

    override fun sendRefreshProfileEvent(accountId: Int) {
        _refreshProfileEvent.tryEmit(SingleEvent(accountId))
    }

    /**
     * This runs on the IO dispatcher, and a null from any of the four lookups makes the whole
     * result null. The enterprise flag uses the same exact match as isEnterprise.
     */
    override suspend fun getMinimumCredentialsFromSource(): MinimumCredentials? = withContext(Dispatchers.IO) {
        val activeCognitoSub = evtalixTokenService.getActiveUser() ?: return@withContext null
        val profile = profileRepository.getProfile(activeCognitoSub) ?: return@withContext null
        val tokens = evtalixTokenService.getTokens(activeCognitoSub) ?: return@withContext null
        val account = accountRepository.getAccount(activeCognitoSub, profile.accountId) ?: return@withContext null

        MinimumCredentials(
            accountId = profile.accountId.toInt(),
            profileId = profile.id,
            idToken = tokens.id_token,
            isEnterprise = account.subscriptionStatus == "enterprise"
        )
    }

    /**
     * As with the other event setters, tryEmit always succeeds and replaces any action that has
     * not been handled yet.
     */
    override fun sendLoginNavAction(action: LoginNavAction) {
        _loginNavAction.tryEmit(SingleEvent(action))
    }

    /**
     * Only checkTokens calls this. The full account list is refreshed first, even when accountId
     * is null. The stored account is then fetched and selected again, and selectAccount also
     * refetches and caches its profile.
     */
    private suspend fun refreshAccount(cognitoSub: String, accountId: Long?, idToken: String) {

        try {
            getAccountsList(idToken)

            if (accountId == null) {
                return
            }

            // A failed or empty response returns quietly, and nothing here reports the failure
            // back to checkTokens.
            val response = service.getAccount(accountId.toInt(), "Bearer $idToken")

            if (response == null || !response.isSuccessful) {
                return
            }

            val body = response.body() ?: return
            val account = body.data?.toAccount() ?: return

            selectAccount(cognitoSub, account, idToken)
        } catch (e: Exception) {
            // An error from any step is logged and dropped.
            Log.e(TAG, "getAccountData: ${e.message}")
        }

    }

    /**
     * Only an Authenticated result stamps the global login state with the current time.
     * LoginRequired leaves that state unchanged.
     */
    override suspend fun selectProfile(cognitoSub: String): SelectProfileResult {
        val tokenResponse = checkTokens(
            CheckTokenParams.Provided(cognitoSub),
            allowOfflineExpiration = true,
            tokenCheckSource = TokenCheckSource.SWITCH_PROFILE
        )

        if (tokenResponse is CheckTokenResponse.Authenticated) {
            setGlobalLoginState(GlobalLoginStep.Authenticated(System.currentTimeMillis()))
            return SelectProfileResult.Authenticated
        } else {
            return SelectProfileResult.LoginRequired
        }

    }

    override suspend fun getProfileCount(): Int {
        return profileRepository.getProfileCount()
    }

    override suspend fun doesProfileExistForEmail(email: String): Boolean {
        return profileRepository.doesProfileExistForEmail(email)
    }

    /**
     * The result is the token service's own result, returned unchanged.
     */
    override suspend fun softLogout(params: SoftLogoutEventParams): Boolean {
        return evtalixTokenService.softLogout(params)
    }

    /**
     * The token service picks the subs to drop, given limit, and they are logged out together in
     * one event with skipNavigationCheck set to true. The event is sent even when the list is
     * empty.
     */
    override suspend fun logoutMostInactiveUsers(limit: Int) {
        val cognitoSubs: List<String> = evtalixTokenService.getCognitoUsersToRemove(limit)
        val params = LogoutEventParams(
            cognitoSubs = cognitoSubs,
            skipNavigationCheck = true,
            logoutSource = LogoutSource.TOO_MANY_SIGNED_IN_USERS,
            tokenCheckSource = TokenCheckSource.APP_START
        )
        evtalixTokenService.sendLogoutEvent(params)
    }

    companion object {
        private const val TAG = "EvtalixAccountRepository"
    }

}

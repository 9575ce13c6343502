/*
 * Manages Cognito sign-in for several stored user profiles: it logs in with email and password,
 * stores tokens through the user repository, checks JWT expiry and refreshes access tokens through
 * the OAuth token endpoint. The main entry point is verifyAndRefresh. Under a mutex it validates
 * the stored tokens, refreshes them when needed, or, when the session is too old, logs in again
 * with credentials that a biometric prompt decrypts. The active profile's sub is kept in shared
 * preferences and mirrored into the authenticated and activeCognitoSub StateFlows. Logout and
 * soft-logout requests reach observers as StateFlows of SingleEvent. Callback-based and launched
 * work is turned back into suspend results with suspendCancellableCoroutine on an IO scope.
 */
package ai.evtalix.aircontrol2.services

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.CognitoUser
import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.login.model.LogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.SoftLogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.feature.login.model.toCheckTokenLocation
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginResponse
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricRequest
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricResult
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker
import ai.evtalix.aircontrol2.services.api.EvtalixCognitoService
import ai.evtalix.aircontrol2.services.api.CognitoApiService
import ai.evtalix.aircontrol2.services.api.login.CognitoAuthParameters
import ai.evtalix.aircontrol2.services.api.login.CognitoLoginBody
import ai.evtalix.aircontrol2.services.api.login.CognitoLoginError
import ai.evtalix.aircontrol2.services.api.login.CognitoLoginResponse
import ai.evtalix.aircontrol2.services.api.login.RefreshTokenResponse
import ai.evtalix.aircontrol2.services.api.login.ResendConfirmationBodyDto
import ai.evtalix.aircontrol2.services.api.login.TokenValidationResponse
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken
import ai.evtalix.aircontrol2.services.credential.CredentialService
import ai.evtalix.aircontrol2.services.credential.model.BiometricCipherAction
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EvtalixTokenServiceImp(
    private val context: Context,
    private val evtalixCognitoService: EvtalixCognitoService,
    private val biometricEventBus: BiometricEventBus,
    private val credentialService: CredentialService,
    private val cognitoApiService: CognitoApiService,
    private val userCognitoUserRepository: CognitoUserRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val gson: Gson,
    private val analyticTracker: AnalyticTracker
) : EvtalixTokenService {
    /**
     * Serialises whole verifyAndRefresh runs, including any biometric prompt, so concurrent
     * callers cannot refresh or prompt at the same time. A waiting caller then reads whatever
     * tokens the previous run saved.
     */
    private val authenticationMutex = Mutex()

    /**
     * Starts as null, so collectors see no event until sendLogoutEvent sets one. As a StateFlow it
     * replays the latest event to any new collector.
     */
    private val _refreshExpiredEvent: MutableStateFlow<SingleEvent<LogoutEventParams>?> = MutableStateFlow(
        null
    )
    override val logoutEvent: StateFlow<SingleEvent<LogoutEventParams>?> = _refreshExpiredEvent

    private val _softLogoutProfileEvent: MutableStateFlow<SingleEvent<SoftLogoutEventParams>?> =
        MutableStateFlow(null)
    override val softLogoutEvent: StateFlow<SingleEvent<SoftLogoutEventParams>?> =
        _softLogoutProfileEvent

    /**
     * Written only by saveActiveUser and initializeActiveUser, and always kept equal to the value
     * stored under ACTIVE_COGNITO_SUB_KEY when either of them runs.
     */
    private val _activeCognitoSub = MutableStateFlow<String?>(null)
    override val activeCognitoSub: StateFlow<String?> = _activeCognitoSub

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later verifyAndRefresh
     * and renewRefreshToken launches still run. IO suits the network, database and preference work
     * done here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Only saveActiveUser changes this. initializeActiveUser restores the sub but leaves this flag
     * at its current value.
     */
    private val _authenticated = MutableStateFlow(false)
    override val authenticated: StateFlow<Boolean> = _authenticated

    override fun observeCognitoUser(cognitoSub: String): Flow<CognitoUser?> {
        return userCognitoUserRepository.observeCognitoUser(cognitoSub)
    }

    override suspend fun login(
        username: String,
        password: String,
        cognitoInfo: CognitoHostInfo
    ): LoginResponse {
         // Every exception, including parse and cast failures, ends as LoginResponse.Error.Unknown
         // rather than propagating.
         return try {
            val authParams = CognitoAuthParameters(username = username, password = password)
            val body = CognitoLoginBody(clientId = cognitoInfo.clientId, authParameters = authParams)
            val result = cognitoApiService.cognitoLogin(idpHost = cognitoInfo.idpHost, body = body)
                ?: return LoginResponse.Error.Unknown

            if(result.isSuccessful) {
                // The body is assumed to be a JsonObject. Any other type throws
                // ClassCastException, which the outer catch turns into Unknown.
                val jsonBody = result.body() as JsonObject
                val response = gson.fromJson(jsonBody, CognitoLoginResponse::class.java)

                // The sub is read only as a check. A success whose id token has no readable sub is
                // reported as Unknown, so callers can rely on every Success carrying a usable id
                // token.
                val sub = userCognitoUserRepository.getCognitoSubFromJWT(response.authenticationResult.idToken)
                if(sub == null) {
                    Log.d(TAG, "login: Failed to get cognito sub from id token")
                    return LoginResponse.Error.Unknown
                }
                return LoginResponse.Success(response)
            } else {
                // If there is no error body, Gson returns null for the null string, and reading
                // error.type then throws. The catch turns that into Unknown.
                val errorResult = result.errorBody()
                val errorJsonString = errorResult?.string()
                val error = gson.fromJson(errorJsonString, CognitoLoginError::class.java)
                // An unknown user and a wrong password both map to InvalidEmailPassword, so the
                // caller cannot tell them apart.
                return when(error.type) {
                    "UserNotFoundException",
                    "NotAuthorizedException" -> LoginResponse.Error.InvalidEmailPassword
                    "UserNotConfirmedException" -> {
                        // Resending is a side effect. Its Boolean result is ignored, and
                        // ConfirmationRequired is returned whether or not the resend succeeded.
                        resendConfirmationCode(username)
                        LoginResponse.Error.ConfirmationRequired
                        }
                    else -> LoginResponse.Error.Unknown
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "login: Failed to login: ${e.localizedMessage}")
            LoginResponse.Error.Unknown
        }
    }

    override suspend fun logout(cognitoSub: String, accountId: Long?, isCurrentUser: Boolean) {
        // The steps run in order inside one try. If deleting the user throws, the biometric entry
        // and the active user are left untouched and the error is only logged.
        try {
            userCognitoUserRepository.deleteCognitoUser(cognitoSub)
            credentialService.deleteCognitoBiometricEntity(cognitoSub)

            if(isCurrentUser) {
                saveActiveUser(null)
            }
        } catch (e: Exception) {
            Log.d(TAG, "logout: Failed to logout: ${e.localizedMessage}")
        }
    }

    /**
     * Returns true only for a non-null, successful response. A null response, an HTTP error or an
     * exception all give false.
     */
    override suspend fun resendConfirmationCode(email: String): Boolean {
        return try {
            val body = ResendConfirmationBodyDto(username = email)
            val result = cognitoApiService.resendConfirmationCode(body = body)
            (result?.isSuccessful == true)
        } catch (e:Exception) {
            Log.d(TAG, "resendConfirmationCode: failed to resend confirmation code: ${e.localizedMessage}")
            false
        }
    }

    override suspend fun refreshTokens(
        cognitoSub: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo
    ): RefreshTokenResponse {
        return try {
            // The token endpoint is the host with /oauth2/token appended, so the host must not
            // already contain that path.
            val tokenUrl = cognitoInfo.host + "/oauth2/token"
            val result = evtalixCognitoService.getRefreshedToken(
                tokenUrl,
                clientId = cognitoInfo.clientId,
                refreshToken = refreshToken
            )
            val body = result.body()
            if(result.isSuccessful && body != null) {
                // The refresh token in the result is the one passed in. Only the id and access
                // tokens come from the response body.
                val evtalixToken = EvtalixLoginToken(
                    cognitoSub = cognitoSub,
                    id_token = body.idToken,
                    access_token = body.accessToken,
                    refresh_token = refreshToken,
                    cognitoHostInfo = cognitoInfo
                )
                RefreshTokenResponse.Success(evtalixToken)
            } else {
                RefreshTokenResponse.Failed
            }
        } catch (e:Exception) {
            Log.e(TAG, "refreshTokens error: ${e.message}" )
            // Offline is detected only by message text. For example, a failure whose message reads
            // "Unable to resolve host …" matches after lowercasing and gives Offline. Any other
            // exception, or an unsuccessful or empty response, gives Failed. InvalidClientId and
            // InvalidHostname are never returned by this method.
            if(e.message?.lowercase()?.contains("unable to resolve host") == true) {
                RefreshTokenResponse.Offline
            } else {
                RefreshTokenResponse.Failed
            }
        }
    }

    override suspend fun saveTokens(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    ) {
        // The repository takes access, refresh and id tokens in that order, which differs from
        // this method's parameter order, so a change must keep the positions matched.
        userCognitoUserRepository.updateCognitoUserTokens(
            accessToken,
            refreshToken,
            idToken,
            cognitoInfo,
            refreshTokenUpdated
        )
    }

    override suspend fun getTokens(cognitoSub: String): EvtalixLoginToken? {
        // A failed fetch and a missing user both collapse to null, which validateTokens treats as
        // Invalid.
        val result = userCognitoUserRepository.fetchCognitoUserTokens(cognitoSub).getOrNull()
        return result?.let {
            EvtalixLoginToken(
                cognitoSub = cognitoSub,
                id_token = it.idToken,
                access_token = it.accessToken,
                refresh_token = it.refreshToken,
                cognitoHostInfo = it.cognitoHostInfo
            )
        }
    }

    override fun sendLogoutEvent(logoutEventParams: LogoutEventParams) {
        _refreshExpiredEvent.value = SingleEvent(logoutEventParams)
    }

    override fun areTokensExpired(tokens: EvtalixLoginToken): Boolean {
        // isExpired(10) allows 10 seconds of leeway past the exp claim. The pair counts as expired
        // when either token is. Only DecodeException is caught, and a token that cannot be decoded
        // counts as expired.
        return try {
            val idJWT = JWT(tokens.id_token)
            val idIsExpired = idJWT.isExpired(10)
            val accessJWT = JWT(tokens.access_token)
            val accessTokenIsExpired = accessJWT.isExpired(10)
            return idIsExpired || accessTokenIsExpired
        } catch (e: DecodeException) {
            Log.d(TAG, "areTokensExpired: Failed to decode tokens: ${e.localizedMessage}")
            true
        }
    }

    /**
     * Checks how long ago the user last authenticated, based on the auth_time claim of the id token.
     * @param idToken the id token used to check expiration
     * @return true if last authentication was more than 28 days ago or the token can't be read. False otherwise.
     */
    override fun isRefreshExpired(idToken: String): Boolean {
       // Example: auth_time 1,000,000 and now 3,505,600 give 2,505,600 seconds, which is 29.0
       // days, so the result is true. Exactly 28.0 days is not greater than 28, so the result is
       // false. A missing auth_time claim also gives true.
       return try {
            val jwt = JWT(idToken)
            val lastAuthClaim = jwt.getClaim("auth_time")
            val lastAuthTime = lastAuthClaim.asLong()
            lastAuthTime?.let {
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                val secondsSinceLastAuth = currentTimeSeconds - it
                val daysSinceLastAuth = secondsSinceLastAuth / 86400.0

                daysSinceLastAuth > 28
            } ?: true
        } catch (e: DecodeException) {
            Log.d(TAG, "isRefreshExpired: Failed to decode tokens: ${e.localizedMessage}")
            true
        }
    }

    override suspend fun verifyAndRefresh(
        cognitoSub: String,
        allowOffline: Boolean,
        tokenCheckSource: TokenCheckSource,
    ): EvtalixLoginToken? = suspendCancellableCoroutine { continuation ->
        coroutineScope.launch {
            // The work runs in coroutineScope rather than the caller's scope, so cancelling the
            // caller does not stop a refresh or a token save already under way. The isActive
            // checks stop the continuation from being resumed after cancellation.
            try {
            authenticationMutex.withLock {
                // Every source except SWITCH_PROFILE is logged as a logout-causing event. The flag
                // only feeds the analytics events below and emits no logout event itself.
                val logoutEvent = tokenCheckSource != TokenCheckSource.SWITCH_PROFILE
                val eventLocation = tokenCheckSource.toCheckTokenLocation()
                // Valid returns its token. Invalid means no stored tokens and gives null.
                // RefreshExpired attempts a biometric re-login through renewRefreshToken, which
                // may also give null.
                val token = when (val response = validateTokens(cognitoSub, allowOffline)) {
                    is TokenValidationResponse.Valid -> {
                        response.token
                    }

                    TokenValidationResponse.Invalid -> {
                        analyticTracker.log(
                            AnalyticEvent.UserLoggedOut(
                                AnalyticEvent.LogoutReason.FETCH_TOKENS_FAILED,
                                logoutEvent,
                                eventLocation
                            )
                        )
                        null
                    }

                    is TokenValidationResponse.RefreshExpired -> {
                        renewRefreshToken(
                            cognitoSub = response.cognitoSub,
                            cognitoInfo = response.cognitoHostInfo
                        ).also {
                            if (it == null) {
                                analyticTracker.log(
                                    AnalyticEvent.UserLoggedOut(
                                        AnalyticEvent.LogoutReason.SESSION_EXPIRED,
                                        logoutEvent,
                                        eventLocation
                                    )
                                )
                            }
                        }
                    }
                }

                // If the caller was cancelled meanwhile, the token is dropped, but anything
                // validateTokens or fetchRefreshToken saved stays saved.
                if (continuation.isActive) {
                    continuation.resume(token)
                }
            }
            } catch (e: Exception) {
                Log.d(TAG, "verifyAndRefresh: error: ${e.localizedMessage}")
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Session age is checked before access-token expiry. A session older than 28 days therefore
     * goes to RefreshExpired even when its access token is still valid, and a fresh session with a
     * valid access token returns without any network call.
     */
    private suspend fun validateTokens(cognitoSub: String, allowOffline: Boolean): TokenValidationResponse {
        val latestToken = getTokens(cognitoSub)
            ?: return TokenValidationResponse.Invalid
        val accessTokenExpired = areTokensExpired(latestToken)
        val refreshExpired = isRefreshExpired(latestToken.id_token)
        return if(refreshExpired) {
            TokenValidationResponse.RefreshExpired(
                cognitoSub = latestToken.cognitoSub,
                cognitoHostInfo = latestToken.cognitoHostInfo
            )
        } else if(!accessTokenExpired) {
            TokenValidationResponse.Valid(latestToken)
        } else {
            // Reached only when the session is at most 28 days old and the id or access token is
            // expired.
            val refreshResponse = refreshTokens(
                cognitoSub = latestToken.cognitoSub,
                refreshToken = latestToken.refresh_token,
                cognitoInfo = latestToken.cognitoHostInfo
            )

            when(refreshResponse) {
                is RefreshTokenResponse.Success -> {
                    //-- refreshToken doesn't get updated here.
                    saveTokens(
                        idToken = refreshResponse.tokens.id_token,
                        accessToken = refreshResponse.tokens.access_token,
                        refreshToken = latestToken.refresh_token,
                        cognitoInfo = latestToken.cognitoHostInfo,
                        refreshTokenUpdated = false
                    )
                    TokenValidationResponse.Valid(refreshResponse.tokens)
                }
                // With allowOffline, the stored and possibly expired tokens are returned as Valid.
                // Otherwise an unreachable host is handled like an expired session, which leads to
                // the biometric path.
                RefreshTokenResponse.Offline -> {
                    if(allowOffline){
                        TokenValidationResponse.Valid(latestToken)
                    } else {
                        TokenValidationResponse.RefreshExpired(
                            cognitoSub = latestToken.cognitoSub,
                            cognitoHostInfo = latestToken.cognitoHostInfo
                        )
                    }
                }

                // Every other failure forces re-authentication through renewRefreshToken rather
                // than returning Invalid.
                RefreshTokenResponse.Failed,
                RefreshTokenResponse.InvalidClientId,
                RefreshTokenResponse.InvalidHostname -> {
                    TokenValidationResponse.RefreshExpired(
                        cognitoSub = latestToken.cognitoSub,
                        cognitoHostInfo = latestToken.cognitoHostInfo
                    )
                }
            }
        }
    }


    private suspend fun renewRefreshToken(
        cognitoSub: String,
        cognitoInfo: CognitoHostInfo
    ): EvtalixLoginToken? = suspendCancellableCoroutine { continuation ->
        coroutineScope.launch {
            // Biometric renewal needs three things: biometrics enabled for this sub, a running
            // task for this app, and Android 11 (API 30) or later. If any is missing, the result
            // is null at once and no prompt is requested.
            val buildAllowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            val enabledCognito = credentialService.isBiometricsEnabledForUser(cognitoSub)
            if(!enabledCognito || !isActivityRunning() || !buildAllowed) {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                return@launch
            }

            try {
                // Builds a decrypt cipher for this sub's stored credentials. A failure here is
                // caught below and gives null.
                val cipher = credentialService.getCipher(BiometricCipherAction.Decrypt(cognitoSub))
                // The continuation is resumed only from this callback, so the caller, and the
                // authenticationMutex held by verifyAndRefresh, stay suspended until the biometric
                // result arrives.
                val request = BiometricRequest.Authenticate(cipher) { result ->
                    coroutineScope.launch(Dispatchers.IO) {
                    val token = try {
                        fetchRefreshToken(cognitoSub, cognitoInfo, result)
                    } catch (e: Exception) {
                        Log.d(TAG, "renewRefreshToken: error: ${e.localizedMessage}")
                        null
                    }
                        if (continuation.isActive) {
                            continuation.resume(token)
                        }
                    }
                }
                // Hands the request to the bus. Nothing here waits on the prompt directly; the
                // result arrives only through the callback above.
                biometricEventBus.sendRequest(request)
            } catch (e: Exception) {
                Log.d(TAG, "renewRefreshToken: error: ${e.localizedMessage}")
                if(continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Any biometric result other than AuthenticationSuccess, a credential decryption failure, a
     * failed login or an unreadable sub gives null. On success, the tokens from a full login are
     * saved with refreshTokenUpdated set to true.
     */
    internal suspend fun fetchRefreshToken(
        cognitoSub: String,
        cognitoInfo: CognitoHostInfo,
        biometricResult: BiometricResult
    ): EvtalixLoginToken? {
        if (biometricResult !is BiometricResult.AuthenticationSuccess) {
            Log.d(TAG, "fetchRefreshToken: biometric login failed")
            return null
        }


        val cipher = biometricResult.cipher
        // The cipher unlocked by the biometric prompt decrypts the saved email and password for
        // this sub.
        val credentialsResult = credentialService.getCredentials(cognitoSub, cipher)
        val credentials = credentialsResult.getOrNull() ?: run {
            Log.d(TAG, "fetchRefreshToken: failed to get credentials: ${credentialsResult.exceptionOrNull()?.localizedMessage}")
            return null
        }

        when (
            val loginAttempt = login(
                username = credentials.email,
                password = credentials.password,
                cognitoInfo = cognitoInfo
            )
            ) {
            is LoginResponse.Success -> {
                val authResult = loginAttempt.cognitoResponse.authenticationResult
                // This shadows the parameter, so the returned token carries the sub read from the
                // new id token rather than the one requested.
                val cognitoSub = userCognitoUserRepository
                    .getCognitoSubFromJWT(authResult.idToken)

                cognitoSub?.let {
                    // Unlike the refresh path in validateTokens, a full login issues a new refresh
                    // token, which is why it is saved with refreshTokenUpdated set to true.
                    val refreshToken = authResult.refreshToken

                    saveTokens(
                        idToken = authResult.idToken,
                        accessToken = authResult.accessToken,
                        refreshToken = refreshToken,
                        cognitoInfo = cognitoInfo,
                        refreshTokenUpdated = true
                    )

                    return EvtalixLoginToken(
                        cognitoSub = cognitoSub,
                        id_token = authResult.idToken,
                        access_token = authResult.accessToken,
                        refresh_token = refreshToken,
                        cognitoHostInfo = cognitoInfo
                    )
                }
            }

            else -> {
                Log.d(TAG, "fetchRefreshToken: biometric login failed")
            }
        }
        // Reached when login did not succeed or the new id token had no readable sub. No tokens
        // are saved in either case.
        return null
    }

    private fun isActivityRunning(): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns true when any returned task's base activity belongs to this app's package,
        // compared case-insensitively.
        val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        return tasks.any { task ->
            task.baseActivity?.packageName?.lowercase() == context.packageName.lowercase()
        }
    }

    override suspend fun getActiveUser(): String? {
        return sharedPreferencesHelper.getString(ACTIVE_COGNITO_SUB_KEY, null)
    }

    override suspend fun saveActiveUser(cognitoSub: String?) {
        // The authenticated flag, the stored preference and the sub flow are updated in that
        // order. Passing null clears all three, which logout and softLogout rely on.
        _authenticated.value = cognitoSub != null
        sharedPreferencesHelper.putString(ACTIVE_COGNITO_SUB_KEY, cognitoSub)
        _activeCognitoSub.value = cognitoSub
    }

    override suspend fun initializeActiveUser(): Boolean {
        // Restores the sub from preferences into the flow at startup and reports whether one was
        // stored.
        val savedActiveUser = getActiveUser()
        _activeCognitoSub.value = savedActiveUser
        return savedActiveUser != null
    }

    override fun getCognitoSubFromToken(idToken: String): String? {
        return userCognitoUserRepository.getCognitoSubFromJWT(idToken)
    }

    override fun observeAllCognitoUsers(): Flow<List<CognitoUserEntity>> {
        return userCognitoUserRepository.observeAllCognitoUsers()
    }

    /**
     * Only emits the request. The active user changes only when an observer calls softLogout.
     */
    override fun sendSoftLogoutEvent(cognitoSub: String) {
        _softLogoutProfileEvent.value = SingleEvent(SoftLogoutEventParams(cognitoSub))
    }

    /**
     * Unlike logout, this keeps the stored tokens and biometric entry. It clears the active user
     * only when that user matches, and the return value says whether it matched.
     */
    override suspend fun softLogout(params: SoftLogoutEventParams): Boolean {
        return try {
            val activeSub = getActiveUser()
            if(activeSub == params.cognitoSub) {
                saveActiveUser(null)
            }
            activeSub == params.cognitoSub
        } catch (e: Exception) {
            Log.d(TAG, "softLogout: Failed to soft logout: ${e.localizedMessage}")
            false
        }
    }

    /**
     * Delegates entirely to the repository, which decides which subs are returned up to the limit.
     */
    override suspend fun getCognitoUsersToRemove(limit: Int): List<String> {
        return userCognitoUserRepository.getCognitoUsersToRemove(limit)
    }

    companion object {
        private const val TAG = "EvtalixTokenService"
        /**
         * The shared-preferences key holding the active profile's sub. Used by getActiveUser and
         * saveActiveUser.
         */
        private const val ACTIVE_COGNITO_SUB_KEY = "active_cognito_sub"
    }
}

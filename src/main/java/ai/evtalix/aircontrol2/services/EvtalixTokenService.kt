/*
 * Declares the authentication contract that the network layer and screens depend on. It covers
 * signing in against a Cognito host, storing and refreshing id, access and refresh tokens for each
 * Cognito subject, tracking the active subject, and signalling a full or soft logout. Logout
 * events, soft logout events, the active subject and the authenticated status are StateFlows, so
 * an observer always reads the latest value. EvtalixTokenAuthenticator uses a narrow path through
 * it: it reads the subject from a request's token, asks verifyAndRefresh for fresh tokens, and on
 * failure sends a soft or full logout event.
 */
package ai.evtalix.aircontrol2.services

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.CognitoUser
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.login.model.LogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.SoftLogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginResponse
import ai.evtalix.aircontrol2.services.api.login.RefreshTokenResponse
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EvtalixTokenService {
    val logoutEvent: StateFlow<SingleEvent<LogoutEventParams>?>
    val softLogoutEvent: StateFlow<SingleEvent<SoftLogoutEventParams>?>
    val activeCognitoSub: StateFlow<String?>
    val authenticated: StateFlow<Boolean>

    /**
     * Returns null when the tokens for cognitoSub cannot be verified or refreshed;
     * EvtalixTokenAuthenticator treats null as a failed refresh and sends a soft logout.
     */
    suspend fun verifyAndRefresh(
        cognitoSub: String,
        allowOffline: Boolean,
        tokenCheckSource: TokenCheckSource
    ): EvtalixLoginToken?

    suspend fun refreshTokens(
        cognitoSub: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo
    ): RefreshTokenResponse?

    fun sendLogoutEvent(logoutEventParams: LogoutEventParams)
    /**
     * Suspends and returns a Boolean result, unlike sendSoftLogoutEvent, which does not suspend
     * and takes only a subject, so EvtalixTokenAuthenticator can call it directly.
     */
    suspend fun softLogout(params: SoftLogoutEventParams): Boolean
    suspend fun getActiveUser(): String?
    suspend fun initializeActiveUser(): Boolean
    suspend fun saveActiveUser(cognitoSub: String?)
    suspend fun getCognitoUsersToRemove(limit: Int): List<String>
    fun observeAllCognitoUsers(): Flow<List<CognitoUserEntity?>?>
    fun observeCognitoUser(cognitoSub: String): Flow<CognitoUser?>
    suspend fun getTokens(cognitoSub: String): EvtalixLoginToken?

    fun areTokensExpired(tokens: EvtalixLoginToken): Boolean
    suspend fun login(
        username: String,
        password: String,
        cognitoInfo: CognitoHostInfo
    ): LoginResponse?

    suspend fun logout(cognitoSub: String, accountId: Long?, isCurrentUser: Boolean)
    fun sendSoftLogoutEvent(cognitoSub: String)
    fun isRefreshExpired(idToken: String): Boolean
    /**
     * Returns null when no subject can be read from the token; EvtalixTokenAuthenticator then gives
     * up on the request instead of retrying it.
     */
    fun getCognitoSubFromToken(idToken: String): String?
    suspend fun resendConfirmationCode(email: String): Boolean
    suspend fun saveTokens(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    )
}

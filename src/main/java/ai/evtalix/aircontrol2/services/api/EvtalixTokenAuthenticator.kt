/*
 * Handles unauthorized replies for OkHttp by refreshing the caller's tokens and retrying once with
 * the new id token. OkHttp calls authenticate synchronously with the failed response. The subject
 * is read from the request's bearer token and the chain of prior responses is counted; a second
 * failure in the same chain ends in a full logout event instead of another refresh. A failed
 * refresh sends a soft logout and gives up.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.login.model.LogoutEventParams
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class EvtalixTokenAuthenticator(
    private val evtalixTokenService: EvtalixTokenService
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Only requests that carried a bearer token can be re-authenticated
        val authorizationHeader = response.request.header("Authorization")
        if (authorizationHeader != null) {
            // If the header lacks the Bearer prefix, the whole trimmed header value is treated as
            // the token.
            val requestToken = authorizationHeader.removePrefix("Bearer ").trim()

            // Extract the cognitoSub from the token
            val cognitoSub = evtalixTokenService.getCognitoSubFromToken(requestToken)
            if (cognitoSub == null) return null

            // Counts this response plus each earlier one in its chain: the first 401 gives 1 and
            // triggers a refresh, and if the retried request is rejected again the count is 2,
            // which stops the loop.
            val responseCount = responseCount(response)
            if (responseCount >= 2) {
                evtalixTokenService.sendLogoutEvent(
                    LogoutEventParams(
                        listOf(cognitoSub),
                        skipNavigationCheck = false,
                        logoutSource = LogoutSource.TOO_MANY_UNAUTHORIZED_REQUESTS,
                        tokenCheckSource = TokenCheckSource.API_REQUEST
                    )
                )
                return null
            }

            // Refresh the token synchronously
            return runBlocking {
                val refreshedToken = evtalixTokenService.verifyAndRefresh(
                    cognitoSub,
                    allowOffline = false,
                    tokenCheckSource = TokenCheckSource.API_REQUEST
                )

                if (refreshedToken == null) {
                    // Refresh failed, soft logout
                    evtalixTokenService.sendSoftLogoutEvent(cognitoSub)
                    return@runBlocking null
                }

                // Return a new request with the updated token
                response.request.newBuilder()
                    .header("Authorization", "Bearer ${refreshedToken.id_token}")
                    .build()
            }
        }
        // A request without an Authorization header ends here, so its 401 response goes back to
        // the caller unchanged.
        return null
    }

    private fun responseCount(response: Response): Int {
        var count = 1
        var currentResponse = response.priorResponse
        while (currentResponse != null) {
            count++
            currentResponse = currentResponse.priorResponse
        }
        return count
    }

    companion object {
        private const val TAG = "EvtalixTokenAuthenticator"
    }
}

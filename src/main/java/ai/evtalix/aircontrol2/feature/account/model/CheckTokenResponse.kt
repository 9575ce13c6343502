/*
 * A token check yields either Authenticated, carrying cognitoSub and idToken, or Unauthenticated.
 */
package ai.evtalix.aircontrol2.feature.account.model

sealed class CheckTokenResponse {
    data class Authenticated(val cognitoSub: String, val idToken: String) : CheckTokenResponse()
    data object Unauthenticated : CheckTokenResponse()
}

/*
 * Token check result: Authenticated carries the login step; Unauthenticated carries nothing.
 */
package ai.evtalix.aircontrol2.feature.login.model

sealed class TokenCheckResponse {
    data class Authenticated(val globalLoginStep: GlobalLoginStep)
        : TokenCheckResponse()
    data object Unauthenticated
        : TokenCheckResponse()
}

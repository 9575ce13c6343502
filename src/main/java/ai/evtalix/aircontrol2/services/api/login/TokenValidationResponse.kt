package ai.evtalix.aircontrol2.services.api.login

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken

/**
 * Result of validating a login token.
 */
sealed class TokenValidationResponse {
    /**
     * The refresh token has expired; carries the Cognito subject and host info of the user.
     */
    data class RefreshExpired(
        val cognitoSub: String,
        val cognitoHostInfo: CognitoHostInfo
    ) : TokenValidationResponse()

    /**
     * Given token was valid and can be used in upcoming API calls
     */
    data class Valid(val token: EvtalixLoginToken) : TokenValidationResponse()

    /**
     * Given token could not be validated.
     */
    data object Invalid : TokenValidationResponse()
}

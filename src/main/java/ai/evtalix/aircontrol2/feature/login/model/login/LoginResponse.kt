/*
 * Models a login call's outcome: on success it holds a Cognito response, otherwise one of three
 * fixed error kinds.
 */
package ai.evtalix.aircontrol2.feature.login.model.login

import ai.evtalix.aircontrol2.services.api.login.CognitoLoginResponse

sealed class LoginResponse {
    data class Success(
        val cognitoResponse: CognitoLoginResponse,
    ) : LoginResponse()

    sealed class Error : LoginResponse() {
        data object ConfirmationRequired : Error()
        data object InvalidEmailPassword : Error()
        data object Unknown : Error()
    }
}

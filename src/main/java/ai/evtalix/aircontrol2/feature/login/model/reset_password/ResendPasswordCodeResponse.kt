/*
 * Closed set of outcomes for resending a password reset code: success, unknown error or user not
 * found.
 */
package ai.evtalix.aircontrol2.feature.login.model.reset_password

sealed class ResendPasswordCodeResponse{
    data object Success: ResendPasswordCodeResponse()
    sealed class Error: ResendPasswordCodeResponse(){
        data object UnknownError: Error()
        data object UserNotFound: Error()
    }
}

/*
 * Login-flow navigation destinations as a sealed hierarchy, each with a fixed route string; the
 * data-class destinations also carry the email and, for SSO and password reset, Cognito host info
 * for their screens.
 */
package ai.evtalix.aircontrol2.feature.login.navigation

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import kotlinx.serialization.Serializable

@Serializable
sealed class LoginScreen(val route: String) {
    data object Login : LoginScreen("login")

    @Serializable
    data class SSOBrowser(val cognitoInfo: CognitoHostInfo, val email: String) :
        LoginScreen("sso")

    data object Register : LoginScreen("register")

    /**
     * Carries only the email, with no Cognito host info.
     */
    @Serializable
    data class RegisterConfirmation(val email: String) :
        LoginScreen("register_confirmation")

    @Serializable
    data class ForgotPassword(val cognitoInfo: CognitoHostInfo, val email: String):
        LoginScreen("forgot_password")

}

/*
 * Sealed states of the login flow: idle, native login (idle with Cognito host info, or submitting)
 * and SSO checking.
 */
package ai.evtalix.aircontrol2.feature.login.model.login

sealed class LoginState {
    data object Idle : LoginState()

    sealed class NativeLogin : LoginState() {
        data class Idle(val cognitoInfo: CognitoHostInfo) : NativeLogin()
        data object Submitting : NativeLogin()
    }

    sealed class SSOLogin : LoginState() {
        data object Checking : SSOLogin()
    }
}

/*
 * Sealed hierarchy of sign-in outcomes in three branches: navigation, errors and SSO. A when over
 * NativeLoginResult or any one branch can therefore be exhaustive without an else.
 */
package ai.evtalix.aircontrol2.feature.login.model.login

/**
 * One-shot outcomes of the native sign-in: where to go next, what went wrong, or how SSO
 * answered.
 */
sealed class NativeLoginResult {

    /**
     * Data objects carry no payload; the data classes carry what the next step is given.
     */
    sealed class NavEvent : NativeLoginResult() {
        data object NavigateToSingleAccount : NavEvent()
        /**
         * Holds the sub and ID token used when the user picks among several accounts.
         */
        data class NavigateToMultiAccount(val cognitoSub: String, val idToken: String) : NavEvent()
        data class NavigateToSSO(val email: String, val cognitoInfo: CognitoHostInfo) : NavEvent()
        data class ConfirmationRequired(val email: String) : NavEvent()
        data object OpenProfileSwitch : NavEvent()
    }

    sealed class Error : NativeLoginResult() {
        data object InvalidEmail : Error()
        data object InvalidEmailPassword : Error()
        data object UnknownError : Error()
        data object BiometricsError : Error()
        data object NoInternet : Error()
    }

    sealed class SSO : NativeLoginResult() {
        data object Disabled : SSO()
    }
}

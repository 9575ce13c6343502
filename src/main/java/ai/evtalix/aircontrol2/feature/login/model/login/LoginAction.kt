package ai.evtalix.aircontrol2.feature.login.model.login

/**
 * Possible unique actions from the login process.
 */
sealed class LoginAction {
    /** Login required */
    data object Login : LoginAction()

    /** User is authenticated, but has not associated this login with an [AirspaceAccount] */
    data class AuthenticatedWithoutAccount(
        val cognitoSub: String,
        val idToken: String,
        /** Only true if we did a login, not full or partial session restoration */
        val fromLogin: Boolean,
    ) : LoginAction()

    /** User is fully authenticated and an [AirspaceAccount] has been selected */
    data object AuthenticatedAirspace : LoginAction()

    /** User has elected to skip login and skip [AirspaceAccount] selection */
    data object UnauthenticatedAirspace : LoginAction()
}

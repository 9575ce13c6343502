package ai.evtalix.aircontrol2.feature.login.model

/**
 * The login outcome that picks the next screen. Only MultiAccount carries the sub and token needed
 * to activate its account.
 */
sealed class LoginNavAction {
    /**
     * User has been notified that a guest account has been created for them, and they have
     * dismissed the notification screen.
     */
    data object GuestContinue : LoginNavAction()

    /**
     * User has performed a multi-account login. They can
     * active the target account by clicking the button on the next page
     */
    data class MultiAccount(
        val cognitoSub: String,
        val idToken: String
    ) : LoginNavAction()

    /**
     * User has logged into a single target account directly
     */
    data object SingleAccount : LoginNavAction()
}

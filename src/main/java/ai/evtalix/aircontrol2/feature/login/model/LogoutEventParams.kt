package ai.evtalix.aircontrol2.feature.login.model

import ai.evtalix.aircontrol2.feature.account.model.LogoutSource

/**
 * Everything a logout needs: which subs, whether to skip the sole-user navigation check, and where
 * the logout and token check came from.
 */
data class LogoutEventParams(
    /**
     * The cognitoSubs to be logged out. These must be populated with all subs to be logged out,
     * even if logging out all accounts.
     */
    val cognitoSubs: List<String>,

    /**
     * Used for login screen on hard logout; if this is the SOLE user, and
     * skipNavigationCheck = false, then we need to check if the user should stay logged in or go
     * to the login screen
     */
    val skipNavigationCheck: Boolean,

    /** Indicates where the logout event originated */
    val logoutSource: LogoutSource,
    val tokenCheckSource: TokenCheckSource
)

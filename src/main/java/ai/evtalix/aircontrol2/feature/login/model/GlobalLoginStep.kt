package ai.evtalix.aircontrol2.feature.login.model

/**
 * The timestamp makes two emissions of the same step compare unequal, so equality-based observers
 * still see a repeat. Unauthenticated carries no timestamp, so repeats of it compare equal.
 */
sealed class GlobalLoginStep {

    /** The client is not authenticated to any accounts yet **/
    data object Unauthenticated : GlobalLoginStep()

    /**
     * The client is authenticated to at least one account, and has completed AccountInfo screen
     * @param timestamp epoch millis. Tells when the value changed even if this is equal to a previous value
     */
    data class Authenticated(val timestamp: Long) : GlobalLoginStep()

    /**
     * The client is authenticated to an account, but that account is not appearing in AccountInfo.
     * If this is observed, the client needs to reload after some delay
     * @param timestamp epoch millis. Tells when the value changed even if this is equal to a previous value
     */
    data class AuthenticatedNoAccount(val timestamp: Long) : GlobalLoginStep()

    /**
     * The client is pretending to be authenticated as a guest, but in reality the users has no
     * accounts
     * @param timestamp epoch millis. Tells when the value changed even if this is equal to a previous value
     */
    data class Guest(val timestamp: Long) : GlobalLoginStep()
}

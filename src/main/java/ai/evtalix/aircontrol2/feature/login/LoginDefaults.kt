package ai.evtalix.aircontrol2.feature.login

/**
 * The constants live in the companion and are read as LoginDefaults.VERIFICATION_CODE_LENGTH.
 */
class LoginDefaults {
    companion object {
        // This is the number of characters for verification codes we accept.
        val VERIFICATION_CODE_LENGTH = 6
    }
}

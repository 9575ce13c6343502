/*
 * Sealed set of profile-selection events, so a when over them can be exhaustive.
 */
package ai.evtalix.aircontrol2.feature.account.model

sealed class SelectProfileEvent {
    data object NavToAirspace : SelectProfileEvent()
    /**
     * The email is optional and defaults to null.
     */
    data class NavToLogin(val email: String? = null) : SelectProfileEvent()

    data object CloseSheet: SelectProfileEvent()
    data object ShowClearBiometricDialog: SelectProfileEvent()
}

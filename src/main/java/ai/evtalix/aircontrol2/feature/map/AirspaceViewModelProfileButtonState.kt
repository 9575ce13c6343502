/*
 * Builds the profile button state, with email and initials, from a profile that has an email.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.map.model.ProfileMessageState
import ai.evtalix.aircontrol2.util.StringUtils

private class AirspaceViewModelProfileButtonState : (ProfileState?, Int) -> ProfileMessageState? {
    override fun invoke(profile: ProfileState?, themeMode: Int): ProfileMessageState? {
        return profile?.profile?.email?.let {
            // Theme modes of 1 or lower yield null even when an email is present; 2 or more yields
            // the state.
            if (themeMode > 1) {
                ProfileMessageState(
                    email = profile.profile!!.email,
                    initials = StringUtils.getInitials(
                        firstName = profile.profile!!.firstname,
                        lastName = profile.profile!!.lastname,
                    )
                )
            } else {
                null
            }
        }
    }
}

/*
 * Names each place profile editing can navigate to as a sealed case, so an exhaustive when must
 * cover every one; each case carries only the data its destination needs.
 */
package ai.evtalix.aircontrol2.feature.edit_profile

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo

sealed class EditProfileNavEvent {

    data object Back : EditProfileNavEvent()

    data class ToUpdatePasscode(
        val cognitoSub: String,
    ) : EditProfileNavEvent()

    data class ToDisablePasscode(
        val cognitoSub: String,
    ) : EditProfileNavEvent()

    data class ToChangePassword(
        val email: String,
        val hostInfo: CognitoHostInfo,
    ) : EditProfileNavEvent()

    /**
     * The date is nullable, so a receiver must also handle the case where no date is given.
     */
    data class ToDatePicker(
        val date: Long?,
    ) : EditProfileNavEvent()


}

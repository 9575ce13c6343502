/*
 * Models each user action on the edit-profile screen as one sealed hierarchy, so a when over these
 * cases can be exhaustive. Each field-change case carries the new value, while the object cases
 * carry no data.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.model

sealed class EditProfileInputEvent {

    data object BackInput: EditProfileInputEvent()

    data class FirstNameChanged(val firstName: String): EditProfileInputEvent()
    data class LastNameChanged(val lastName: String): EditProfileInputEvent()
    data class PhoneNumberChanged(val phoneNumber: String): EditProfileInputEvent()
    data class FaaNumberChanged(val faaNumber: String): EditProfileInputEvent()
    data class FaaDateChanged(val faaDate: Long?): EditProfileInputEvent()

    data object SaveChanges: EditProfileInputEvent()
    data object ChangePassword: EditProfileInputEvent()
    data object DisablePasscode: EditProfileInputEvent()
    data object UpdatePasscode: EditProfileInputEvent()
}

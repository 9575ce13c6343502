/*
 * Defines the one-off effects of profile editing as a sealed hierarchy: navigation requests, a
 * save result, form and network errors, prompts and a web address to open. Cases without data are
 * singleton objects, and cases with data are data classes compared by value.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.model

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo

sealed class EditProfileEffect {

    data object NavigateBack : EditProfileEffect()

    data object SuccessSaving : EditProfileEffect()

    /**
     * Carries a list rather than one field, so several invalid fields can be reported in one
     * effect.
     */
    data class FormError(
        val invalidFields: List<ProfileFormField>,
    ) : EditProfileEffect()

    data class NetworkError(
        val error: EditProfileError,
    ) : EditProfileEffect()

    data class ShowUpdatePasscode(
        val cognitoSub: String,
    ) : EditProfileEffect()

    data class ShowChangePassword(
        val email: String,
        val cognitoHostInfo: CognitoHostInfo,
    ) : EditProfileEffect()

    data class ShowDiablePasscode(
        val cognitoSub: String,
    ) : EditProfileEffect()

    data object ClearFormErrors : EditProfileEffect()

    data object ShowUnsavedChanges : EditProfileEffect()

    data class OpenWebUrl(
        val url: String,
    ) : EditProfileEffect()


}

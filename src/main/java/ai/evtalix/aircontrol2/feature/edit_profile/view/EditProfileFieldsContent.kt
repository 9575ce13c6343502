/*
 * Renders the personal-details part of the edit-profile form straight into a caller's ColumnScope:
 * a header, then first-name, last-name, email and phone fields in that order. Each editable field
 * turns typed text into its own EditProfileInputEvent passed to onEditProfileInput. It marks
 * itself as an error when its ProfileFormField is in the shared errorFields list.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileInputEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileState
import ai.evtalix.aircontrol2.feature.edit_profile.model.ProfileFormField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.EmailField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.FirstNameField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.LastNameField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.PhoneField

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/** Column content: name, email, and phone text fields. */
class EditProfileFieldsContent(
    private val editProfileState: EditProfileState,
    private val onEditProfileInput: (EditProfileInputEvent) -> Unit,
    private val errorFields: MutableState<List<ProfileFormField>>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ProfileHeaderText(text = stringResource(R.string.profile))
        // Each change callback is remembered keyed on onEditProfileInput, so the same lambda
        // instance is kept until that callback itself changes.
        FirstNameField(
            value = editProfileState.fields.firstName,
            onValueChange =
                remember(onEditProfileInput) {
                    { value: String -> onEditProfileInput(EditProfileInputEvent.FirstNameChanged(value)) }
                },
            isError = ProfileFormField.FIRST_NAME in errorFields.value,
        )
        LastNameField(
            value = editProfileState.fields.lastName,
            onValueChange =
                remember(onEditProfileInput) {
                    { value: String -> onEditProfileInput(EditProfileInputEvent.LastNameChanged(value)) }
                },
            isError = ProfileFormField.LAST_NAME in errorFields.value,
        )
        // The change callback discards input and no isError is passed, so this field always shows
        // the state's email and is never marked by errorFields.
        EmailField(
            value = editProfileState.fields.email,
            onValueChange = remember { { _: String -> } },
        )
        // With errorFields holding [PHONE_NUMBER, LAST_NAME], this field and the last-name field
        // show errors while the first-name field does not.
        PhoneField(
            value = editProfileState.fields.phoneNumber,
            onValueChange =
                remember(onEditProfileInput) {
                    { value: String -> onEditProfileInput(EditProfileInputEvent.PhoneNumberChanged(value)) }
                },
            isError = ProfileFormField.PHONE_NUMBER in errorFields.value,
        )
    }
}

/*
 * Renders the certificate part of the edit-profile form inside a caller's Column: a grouped header
 * and description, then the certificate-number field and the issue-date field. Text edits and date
 * clearing go out as EditProfileInputEvent through onEditProfileInput. Tapping the date asks
 * onEditProfileNavEvent to open a date picker seeded with the stored date. Error highlighting
 * comes from the shared errorFields list, which the caller fills with the fields that failed
 * validation.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.edit_profile.EditProfileNavEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileInputEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileState
import ai.evtalix.aircontrol2.feature.edit_profile.model.ProfileFormField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.CertificateField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.IssueDateField

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

/** Column content: certificate number and date fields with section header. */
class EditProfileCertificateContent(
    private val editProfileState: EditProfileState,
    private val onEditProfileInput: (EditProfileInputEvent) -> Unit,
    private val onEditProfileNavEvent: (EditProfileNavEvent) -> Unit,
    private val errorFields: MutableState<List<ProfileFormField>>,
) {
        /**
         * As a ColumnScope extension this emits into the caller's Column, so the header group and
         * both fields become its children in that order.
         */
        @Composable
        operator fun ColumnScope.invoke() {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ProfileHeaderText(text = stringResource(R.string.certificate_info))
                ProfileDescriptionText(text = stringResource(R.string.certificate_description))
            }

            // Remembering keyed on onEditProfileInput keeps one lambda until the callback changes.
            // Reading errorFields.value recomposes on list changes; with [FAA_NUMBER] only this
            // field shows an error.
            CertificateField(
                value = editProfileState.fields.faaNumber,
                onValueChange =
                    remember(onEditProfileInput) {
                        { value: String -> onEditProfileInput(EditProfileInputEvent.FaaNumberChanged(value)) }
                    },
                isError = ProfileFormField.FAA_NUMBER in errorFields.value,
            )
            // The click lambda is also keyed on editProfileState, so each new state gives a lambda
            // that sends that state's faaDate. The Long? it receives is ignored, and clearing
            // sends a null date.
            IssueDateField(
                value = editProfileState.fields.faaDate,
                onClick =
                    remember(onEditProfileNavEvent, editProfileState) {
                        { _: Long? -> onEditProfileNavEvent(EditProfileNavEvent.ToDatePicker(editProfileState.fields.faaDate)) }
                    },
                onClear =
                    remember(onEditProfileInput) {
                        { onEditProfileInput(EditProfileInputEvent.FaaDateChanged(null)) }
                    },
                isError = ProfileFormField.FAA_DATE in errorFields.value,
            )
        }
    }

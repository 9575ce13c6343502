/*
 * Provides the small composables and the two field groups that EditProfileView.Content draws. Each
 * group keeps its latest error list in a remembered MutableState, overwritten on every
 * recomposition, and passes that state rather than the list to a content object remembered only by
 * form state and callbacks, so a new error list reaches the fields without a new content object.
 * Group one also wraps input so that editing a field in error reports it for clearing.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.edit_profile.EditProfileNavEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileFields
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileInputEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileState
import ai.evtalix.aircontrol2.feature.edit_profile.model.ProfileFormField

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/*
 * The pieces EditProfileView.Content is built from: the unsaved-changes dialog texts, the loading
 * indicator, the save button's icon and label, the two form groups, and the preview bodies.
 */

@Composable
internal fun UnsavedChangesTitle() {
    Text(text = stringResource(R.string.discard_changes))
}

@Composable
internal fun UnsavedChangesText() {
    Text(text = stringResource(R.string.unsaved_changes_body))
}

@Composable
internal fun UnsavedChangesLeaveLabel() {
    Text(text = stringResource(R.string.leave))
}

@Composable
internal fun UnsavedChangesStayLabel() {
    Text(text = stringResource(R.string.cancel))
}

@Composable
internal fun LoadingIndicatorContent() {
    // Secondary colour rather than the indicator's default primary.
    CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
}

@Composable
internal fun FabIconContent() {
    Icon(
        imageVector = Icons.Outlined.Save,
        contentDescription = stringResource(R.string.save_icon),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}

@Composable
internal fun FabLabelContent() {
    Text(
        text = stringResource(R.string.save),
        color = MaterialTheme.colorScheme.onPrimary,
    )
}

/** The form field an input event edits, or null for events that edit none. */
private fun EditProfileInputEvent.formField(): ProfileFormField? = when (this) {
    is EditProfileInputEvent.FirstNameChanged -> ProfileFormField.FIRST_NAME
    is EditProfileInputEvent.LastNameChanged -> ProfileFormField.LAST_NAME
    is EditProfileInputEvent.PhoneNumberChanged -> ProfileFormField.PHONE_NUMBER
    is EditProfileInputEvent.FaaNumberChanged -> ProfileFormField.FAA_NUMBER
    is EditProfileInputEvent.FaaDateChanged -> ProfileFormField.FAA_DATE
    else -> null
}

/**
 * Name, email and phone fields. Editing a field that is marked in error passes that field to
 * onClearErrors, which takes its error mark away.
 */
@Composable
internal fun ColumnScope.EditProfileGroupOneContent(
    state: EditProfileState,
    onEditProfileInputEvent: (EditProfileInputEvent) -> Unit,
    errorFields: List<ProfileFormField>,
    onClearErrors: (ProfileFormField) -> Unit,
) {
    // One MutableState survives recomposition; the next line writes each new errorFields into it.
    val errors = remember { mutableStateOf(errorFields) }
    errors.value = errorFields
    // Rebuilt only when a callback changes; it reads errors.value at call time, so it sees the
    // current list without being rebuilt.
    val onInput = remember(onEditProfileInputEvent, onClearErrors) {
        { event: EditProfileInputEvent ->
            onEditProfileInputEvent(event)
            // Example: with errors [FIRST_NAME], a FirstNameChanged event is forwarded and then
            // FIRST_NAME goes to onClearErrors; LastNameChanged maps to LAST_NAME, not in the
            // list, so nothing is cleared; an event with no field maps to null and is skipped.
            event.formField()?.takeIf { it in errors.value }?.let(onClearErrors)
            // Without it the lambda would end on the let result, of type Unit?, and not match
            // (EditProfileInputEvent) -> Unit.
            Unit
        }
    }
    // errors is the same state object each time, so a changed error list does not rebuild the
    // content.
    val content = remember(state, onInput) { EditProfileFieldsContent(state, onInput, errors) }
    with(content) { invoke() }
}

/** Certificate number and issue date fields. */
@Composable
internal fun ColumnScope.EditProfileGroupTwoContent(
    state: EditProfileState,
    onEditProfileInputEvent: (EditProfileInputEvent) -> Unit,
    onEditProfileNavEvent: (EditProfileNavEvent) -> Unit,
    errorFields: List<ProfileFormField>,
) {
    val errors = remember { mutableStateOf(errorFields) }
    errors.value = errorFields
    // No error-clearing wrapper here: input events go straight through and the errors are only
    // passed along.
    val content = remember(state, onEditProfileInputEvent, onEditProfileNavEvent) {
        EditProfileCertificateContent(state, onEditProfileInputEvent, onEditProfileNavEvent, errors)
    }
    with(content) { invoke() }
}

/**
 * Shared by both preview bodies, which differ only in the passcode and network flags.
 */
private val previewState = EditProfileState(
    cognitoSub = "preview",
    fields = EditProfileFields(
        firstName = "Jane",
        lastName = "Doe",
        phoneNumber = "+1 555 0100",
        faaNumber = "1234567",
        email = "jane.doe@example.com",
        faaDate = 1_700_000_000_000L,
    ),
)

@Composable
internal fun EditProfileScreenPreviewContent() {
    Content(state = previewState, hasPasscode = false, networkConnected = true)
}

@Composable
internal fun EditProfileScreenPreviewDarkContent() {
    Content(state = previewState, hasPasscode = true, networkConnected = false)
}

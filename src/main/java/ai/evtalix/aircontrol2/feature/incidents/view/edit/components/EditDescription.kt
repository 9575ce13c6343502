/*
 * Renders a multi-line incident description input inside a form field container, plus a preview of
 * it. The caller owns the text: description and onDescriptionChange are passed straight to the
 * text field. The label defaults to a string resource.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleTextField
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun EditDescription(
    label: String = stringResource(R.string.incident_description_field),
    description: String,
    onDescriptionChange: (String) -> Unit,
    enabled: Boolean
) {
    // The focus manager is read in composable scope so that the Done keyboard action can clear
    // focus from the field.
    val focusManager = LocalFocusManager.current
    // The container's onUpdate does nothing, and it shares enabled with the text field, so the
    // container and the field are disabled together.
    FormFieldContainer(
        title = label,
        actionText = stringResource(R.string.empty),
        onUpdate = {},
        enabled = enabled
    ) {
        // The field has a fixed height of 200dp and shows at most 5 lines. Keyboard input
        // capitalizes sentences, and the IME Done action clears focus instead of moving to another
        // field.
        EvtalixSimpleTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            singleLine = false,
            maxLines = 5,
            enabled = enabled,
            value = description,
            onValueChange = onDescriptionChange,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            )
        )
    }
}

/**
 * Previews the field enabled, with a no-op change handler, so the sample text stays the same when
 * typed into.
 */
@Composable
@Preview
fun IncidentEditDescriptionPreview() {
    EditDescription(
        description = "This is a description",
        onDescriptionChange = {},
        enabled = true
    )
}

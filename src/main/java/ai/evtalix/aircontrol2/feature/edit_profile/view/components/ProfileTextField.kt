/*
 * Renders a full-width profile form field by delegating to EvtalixSimpleTextField, adding a
 * required-field error message and a Done action that hides the keyboard and clears focus.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleTextField
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource

/**
 * The default FocusRequester is remembered, so it persists across recompositions; callers pass
 * their own to request focus on this field from outside.
 */
@Composable
fun ProfileTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    isError: Boolean,
    interactionSource: MutableInteractionSource? = null,
    endIcon: (@Composable () -> Unit)? = null,
    startIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // This can be null when no software keyboard controller is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The caller's modifier is applied first, then width and focus requester are appended, so the
    // field always fills the available width.
    val updatedModifier = modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)

    // onDone runs only when keyboardOptions sets the IME action to Done; with the default options
    // it does not fire.
    EvtalixSimpleTextField(
        modifier = updatedModifier,
        placeholder = placeholder,
        label = label,
        leadingIcon = startIcon,
        trailingIcon = endIcon,
        supportingText = {
            if (isError) {
                // Shown only while isError is true, and always with the same required-field text
                // whatever caused the error.
                Text(
                    text = stringResource(R.string.field_required),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        value = value,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            },
        ),
        isError = isError,
        enabled = enabled,
        readOnly = readOnly,
        onValueChange = onValueChange,
        interactionSource = interactionSource,
    )
}

/*
 * Draws an optional white label above a single-line outlined text field, picking a plain or a
 * password variant from isPassword. Both variants pass the value, change callback, keyboard
 * settings, focus requester, error state and leading icon on unchanged, fill the available width
 * and use the same textFieldColors. The password variant keeps its own remembered visibility flag,
 * which switches both the masking and the trailing icon. Red error text shows under the field only
 * when isError is true and a message is given. Two sample composables render the field on a
 * KhBlack background.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.textFieldColors
import ai.evtalix.aircontrol2.theme.KhBlack
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Pass a requester to move focus into this field from outside. The default one is not reachable by
 * any caller. Without a label none is drawn; without a hint the placeholder is empty.
 */
@Composable
fun LoginTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String = "",
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    focusRequester: FocusRequester = FocusRequester(),
    isPassword: Boolean = false,
    isError: Boolean = false,
    errorMessage: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // The caller's modifier goes to the text field, not to this Column, so padding or sizing
    // passed in does not move the label.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null label drops it entirely, so no 8dp gap is left above the field.
        label?.let {
            Text(
                text = label,
                color = Color.White
            )
        }

        // The branches are different call sites, so flipping isPassword while on screen removes
        // one variant from composition and adds the other. The password field's remembered
        // visibility then starts again as hidden.
        if (isPassword) {
            PasswordLoginTextField(
                modifier = modifier,
                text = value,
                onTextChange = onValueChange,
                hint = hint,
                enabled = enabled,
                actions = keyboardActions,
                options = keyboardOptions,
                requester = focusRequester,
                isError = isError,
                errorText = errorMessage,
                leadingIcon = leadingIcon
            )
        } else {
            DefaultLoginTextField(
                modifier = modifier,
                text = value,
                onTextChange = onValueChange,
                hint = hint,
                enabled = enabled,
                actions = keyboardActions,
                options = keyboardOptions,
                requester = focusRequester,
                isError = isError,
                errorText = errorMessage,
                leadingIcon = leadingIcon
            )
        }
    }
}

/**
 * The text is fully controlled by the caller: edits only reach onTextChange, so the shown text
 * changes only when the caller passes the new string back in as text.
 */
@Composable
fun DefaultLoginTextField(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    hint: String,
    enabled: Boolean,
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    requester: FocusRequester = FocusRequester(),
    isError: Boolean = false,
    errorText: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // The password variant calls the same color helper, so both fields look alike apart from the
    // toggle icon.
    val colors = textFieldColors()

    // The caller's modifier comes first, so a width it sets bounds fillMaxWidth. The
    // focusRequester comes last, so calling requestFocus on the requester focuses this field.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(requester),
        enabled = enabled,
        placeholder = { Text(hint) },
        leadingIcon = leadingIcon,
        supportingText = {
            if (isError) {
                // With isError true but errorText null, the field still takes its error colors but
                // the supporting slot stays empty.
                errorText?.let {
                    Text(
                        text = errorText,
                        color = Color.Red
                    )
                }
            }
        },
        isError = isError,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        colors = colors
    )
}

/**
 * Same contract as DefaultLoginTextField, plus a trailing button that shows or masks the text.
 */
@Composable
fun PasswordLoginTextField(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    hint: String,
    enabled: Boolean,
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    requester: FocusRequester = FocusRequester(),
    isError: Boolean = false,
    errorText: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // remember keeps the flag across recompositions but not after the field leaves composition,
    // and it starts false, so the text is masked at first.
    var isPasswordVisible by remember { mutableStateOf(false) }
    // The icon reflects the current state: Visibility while the text is shown, VisibilityOff while
    // it is masked.
    val passwordIcon =
        if (isPasswordVisible) Icons.Default.Visibility else Icons.Default.VisibilityOff
    // The masking changes only what is drawn. The value and what onTextChange receives stay the
    // typed characters.
    val visualTransformation = if (isPasswordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }
    val colors = textFieldColors()

    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(requester),
        enabled = enabled,
        placeholder = { Text(hint) },
        leadingIcon = leadingIcon,
        trailingIcon = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                // The content description comes from a string resource, so screen readers can
                // announce the toggle.
                Icon(passwordIcon, stringResource(R.string.toggle_password_visibility))
            }
        },
        supportingText = {
            if (isError) {
                errorText?.let {
                    Text(
                        text = errorText,
                        color = Color.Red
                    )
                }
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        colors = colors
    )
}

/**
 * Sample of the plain variant with no label and an editable prefilled email. onValueChange ignores
 * edits, so typing never changes the shown value.
 */
@Composable
fun PreviewLoginTextField() {
    Box(modifier = Modifier.background(KhBlack)) {
        LoginTextField(
            label = null,
            hint = "Enter your email",
            value = "test@example.com",
            enabled = true,
            onValueChange = {}
        )
    }
}

/**
 * Sample of the password variant in the disabled state. Since visibility starts false, the value
 * "12345" is drawn as five mask characters.
 */
@Composable
fun PreviewLoginPasswordField() {
    Box(modifier = Modifier.background(KhBlack)) {
        LoginTextField(
            label = null,
            hint = "Enter your email",
            value = "12345",
            enabled = false,
            isPassword = true,
            onValueChange = {}
        )
    }
}

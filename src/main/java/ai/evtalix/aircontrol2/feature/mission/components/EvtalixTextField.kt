package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.states.TextFieldState
import ai.evtalix.aircontrol2.theme.red300
import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * EvtalixTextField can show a label or placeholder. A clear button that can be toggled on or off.
 *
 * @param modifier regular [Modifier]
 * @param placeholderRes Placeholder text for input field.
 * @param labelRes Label text for input field, shown above the input field when input field is focused or has been filled in.
 * @param showClearButton Display the clear input button in this field.
 * @param singleLine set this field to single line.
 * @param maxLength max length of chars to allow entering.
 * @param textState An instance of [TextFieldState].
 * @param style [TextStyle] for this input field, defaults to [bodyLarge][MaterialTheme.typography.bodyLarge].
 * @param keyboardOptions options for how this field will behave differently with different keyboard options.
 * @param imeAction [ImeAction] to show for the IME action button, defaults to [ImeAction.Next].
 * @param onDone a lambda to be invoked when the IME action button is pressed and the [ImeAction] is [ImeAction.Done].
 * @param onTextChanged a lambda to be invoked when the text changes in the input field.
 */
@Composable
fun EvtalixTextField(
    modifier: Modifier = Modifier,
    @StringRes placeholderRes: Int = -1,
    @StringRes labelRes: Int = -1,
    showClearButton: Boolean = true,
    singleLine: Boolean = true,
    maxLength: Int = 255,
    textState: TextFieldState,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    imeAction: ImeAction = ImeAction.Next,
    onDone: () -> Unit = {},
    onTextChanged: () -> Unit = {},
) {
    // The context is read here because getError needs a Context and is called outside of resource
    // lookups.
    val context = LocalContext.current
    val textFieldValue by textState.textFieldValueState
    // Keyed on textState so the focus callback keeps its identity across recompositions.
    val onFocusChange = remember<(FocusState) -> Unit>(textState) {
        { focusState ->
            textState.onFocusChange(focusState.isFocused)
        }
    }

    val clearText = remember<() -> Unit>(textState) {
        {
            // This writes the state directly instead of going through onValueChange. Clearing
            // therefore leaves the error, the dirty flag and onTextChanged untouched.
            textState.textFieldValueState.value = TextFieldValue()
        }
    }

    // onTextChanged is a key, so a caller passing a new lambda on each recomposition gets a new
    // handler each time.
    val onValueChange = remember<(text: TextFieldValue) -> Unit>(
        singleLine,
        maxLength,
        textState,
        onTextChanged,
    ) {
        {
            // maxLength is only enforced for single-line fields, and an edit that would exceed it
            // is dropped whole rather than truncated. With maxLength 255 and 250 characters
            // present, pasting 10 more leaves the field unchanged.
            if (!singleLine || it.text.length <= maxLength) {
                // Only the text is compared because TextFieldValue also carries selection and
                // composition. Cursor moves also arrive here and must not clear the error or fire
                // onTextChanged. This has to be read before the state is overwritten below.
                val isValueChanged = textState.textFieldValueState.value.text != it.text
                textState.textFieldValueState.value = it
                // The dirty flag only ever goes from false to true. Whitespace-only input does not
                // set it, and clearing the text later does not reset it.
                if (!textState.isInputDirty) {
                    textState.isInputDirty = !it.text.isBlank()
                }
                if (isValueChanged) {
                    // The error is cleared on any real text change, so a shown error disappears as
                    // soon as the user edits.
                    textState.clearError()
                    onTextChanged()
                }
            }
        }
    }

    // Only the Done action is wired. With the default ImeAction.Next, onDone is never invoked and
    // the field's default handling for that action applies.
    val keyboardActions = remember(onDone) {
        KeyboardActions(
            onDone = { onDone() },
        )
    }

    // The imeAction parameter always replaces any imeAction set inside the supplied
    // keyboardOptions.
    val keyboardOptions = keyboardOptions.copy(
        imeAction = imeAction,
    )

    // The clear button is omitted for empty text even when showClearButton is true, so there is
    // nothing to clear with an empty field.
    val trailingIcon: (@Composable () -> Unit)? = if (showClearButton && textFieldValue.text.isNotEmpty()) {
        {
            TrailingCancelIconView(
                contentDescription = stringResource(R.string.clear_text),
                onClick = clearText,
            )
        }
    } else {
        null
    }
    // -1 is the "no resource" value for labelRes. The label renders smaller while focused,
    // matching its floated position above the input.
    val label: @Composable () -> Unit = {
        if (labelRes != -1) {
            Text(
                text = stringResource(id = labelRes),
                style = if (textState.isFocused) {
                    MaterialTheme.typography.bodySmall
                } else {
                    MaterialTheme.typography.bodyLarge
                },
            )
        }
    }
    // -1 is the "no resource" value for placeholderRes as well.
    val placeholder: @Composable () -> Unit = {
        if (placeholderRes != -1) {
            Text(
                text = stringResource(id = placeholderRes),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    val baseTextFieldShape = RoundedCornerShape(4.dp)
    val textFieldColors = textFieldColors()

    Column(
        modifier = modifier.wrapContentSize(Alignment.CenterStart),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .onFocusChanged(onFocusChange),
            readOnly = false,
            textStyle = style,
            label = label,
            placeholder = placeholder,
            leadingIcon = null,
            trailingIcon = trailingIcon,
            supportingText = null,
            isError = textState.isShowingErrorState(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = baseTextFieldShape,
            colors = textFieldColors,
        )
        // Visibility is driven by isShowingErrorMsg, separately from isShowingErrorState used for
        // the outline. This allows an error outline without a message.
        EvtalixAnimatedVisibilityWrapper(
            visible = textState.isShowingErrorMsg(),
        ) {
            // The error string is resolved only while the message is visible.
            val error = textState.getError(context)
            Text(
                text = error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp,
                    ),
                color = red300,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Evtalix simple text field.
 *
 * @param modifier regular [Modifier]
 * @param placeholder placeholder for text field.
 * @param label label
 * @param leadingIcon leading icon, passed in as a Composable Function.
 * @param trailingIcon trailing icon, passed in as a Composable Function.
 * @param supportingText Supporting text, passed in as a Composable Function.
 * @param singleLine Should be set to true to make input only have a single line.
 * @param enabled whether this field is enabled.
 * @param maxLength max characters allowed to be entered in the input field.
 * @param value remembered value of the input.
 * @param isError show whether this input has an error state.
 * @param readOnly whether this is a read only input field.
 * @param textStyle [TextStyle] for this input field, defaults to [bodyLarge][MaterialTheme.typography.bodyLarge].
 * @param keyboardOptions options for how this field will behave differently with different keyboard options.
 * @param keyboardActions set of actions to perform for IME actions. We could use this to initiate the action when IME action is invoked.
 * @param onValueChange Callback for when the value changes.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this TextField. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe
 */
@Composable
fun EvtalixSimpleTextField(
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    maxLength: Int = 255,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    value: String,
    isError: Boolean = false,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource? = null,
) {
    val baseTextFieldShape = RoundedCornerShape(4.dp)
    val textFieldColors = textFieldColors()

    // This follows the same rule as EvtalixTextField. The length cap applies only when singleLine is
    // true, and over-limit edits are discarded so the caller never receives them.
    val onValueChangeMapped: (text: String) -> Unit = remember(singleLine, maxLength, onValueChange) {
        { text ->
            if (singleLine) {
                if (text.length <= maxLength) {
                    onValueChange.invoke(text)
                }
            } else {
                onValueChange.invoke(text)
            }
        }
    }

    // A null label yields an empty slot rather than no label.
    val labelContent: @Composable () -> Unit = {
        if (label != null) {
            Text(
                text = label,
            )
        }
    }

    val placeholderContent: @Composable () -> Unit = {
        if (placeholder != null) {
            Text(
                text = placeholder,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    OutlinedTextField(
        value = value,
        onValueChange = onValueChangeMapped,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = labelContent,
        placeholder = placeholderContent,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = baseTextFieldShape,
        colors = textFieldColors,
    )
}

/**
 * Convenience function to make [TextFieldColors].
 *
 * @param focusedTextColor color for text when text field is focused.
 * @param disabledTextColor color for text when text field is disabled.
 * @param focusedContainerColor color for the container when text field is focused.
 * @param cursorColor color for the cursor when text field is not in error state.
 * @param errorCursorColor color for the cursor when text field is in error state.
 * @param focusedLeadingIconColor color for the leading icon when text field is focused and not in error state.
 * @param focusedTrailingIconColor color for the trailing icon when text field is focused and not in error state.
 * @param disabledTrailingIconColor color for the trailing icon when text field is disabled and not in error state.
 * @param errorTrailingIconColor color for the trailing icon when text field is in error state.
 * @param errorLabelColor color for the label when text field is in error state.
 * @param unfocusedLabelColor color for the label when text field is not focused.
 * @param focusedLabelColor color for the label when text field is focused.
 * @param disabledLabelColor color for the label when text field is disabled.
 * @param focusedSupportingTextColor color for the placeholder when text field is focused.
 * @param disabledSupportingTextColor color for the placeholder when text field is disabled.
 * @param disabledContainerColor color for the container when the text field is disabled.
 *
 * @return [TextFieldColors]
 */
@Composable
fun textFieldColors(
    focusedTextColor: Color = MaterialTheme.colorScheme.onSurface,
    disabledTextColor: Color = focusedTextColor.copy(alpha = 0.38f),
    focusedContainerColor: Color = MaterialTheme.colorScheme.surface,
    cursorColor: Color = MaterialTheme.colorScheme.onSurface,
    errorCursorColor: Color = MaterialTheme.colorScheme.error,
    focusedLeadingIconColor: Color = MaterialTheme.colorScheme.onSurface,
    focusedTrailingIconColor: Color = MaterialTheme.colorScheme.onSurface,
    disabledTrailingIconColor: Color = focusedTrailingIconColor.copy(alpha = 0.38f),
    errorTrailingIconColor: Color = MaterialTheme.colorScheme.error,
    errorLabelColor: Color = MaterialTheme.colorScheme.error,
    unfocusedLabelColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    focusedLabelColor: Color = MaterialTheme.colorScheme.primary,
    disabledLabelColor: Color = unfocusedLabelColor.copy(alpha = 0.38f),
    focusedSupportingTextColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.74f),
    disabledSupportingTextColor: Color = focusedSupportingTextColor.copy(alpha = 0.38f),
    disabledContainerColor: Color = focusedContainerColor.copy(alpha = 0.5f),
): TextFieldColors {
    // Unfocused and error containers reuse the focused container color, and unfocused text reuses
    // the focused text color. The field therefore looks the same focused or not, and an error
    // shows only through the label, cursor, trailing icon and outline.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = focusedTextColor,
        unfocusedTextColor = focusedTextColor,
        disabledTextColor = disabledTextColor,
        focusedContainerColor = focusedContainerColor,
        unfocusedContainerColor = focusedContainerColor,
        disabledContainerColor = disabledContainerColor,
        errorContainerColor = focusedContainerColor,
        cursorColor = cursorColor,
        errorCursorColor = errorCursorColor,
        focusedLeadingIconColor = focusedLeadingIconColor,
        focusedTrailingIconColor = focusedTrailingIconColor,
        disabledTrailingIconColor = disabledTrailingIconColor,
        errorTrailingIconColor = errorTrailingIconColor,
        focusedLabelColor = focusedLabelColor,
        unfocusedLabelColor = unfocusedLabelColor,
        disabledLabelColor = disabledLabelColor,
        errorLabelColor = errorLabelColor,
        focusedPlaceholderColor = focusedSupportingTextColor,
        disabledPlaceholderColor = disabledSupportingTextColor,
    )
}

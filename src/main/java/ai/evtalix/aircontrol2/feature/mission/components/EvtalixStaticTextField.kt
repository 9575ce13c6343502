/*
 * Shows a read-only outlined text field that works as a tap target, the colour set that makes that
 * disabled field look enabled, and two wrappers that animate content in and out.
 * EvtalixStaticTextField disables its OutlinedTextField so it takes no typing, and sends taps on
 * the surrounding Box to onClick. Its default colours come from
 * reverseDisabledStateTextFieldColors, because a disabled field draws with the disabled colour
 * entries. The preview puts the field next to a button wrapped in AnimatedVisibilityWrapper. The
 * two wrappers share one exit transition and differ only in how content enters.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * The field always shows value and never edits it, because onValueChange discards input. The text
 * parameter only builds the default value, so if a caller passes both, value wins. For example,
 * text = "Static text" with no value gives TextFieldValue("Static text"). The value -1 for
 * placeholder or label means "none".
 */
@Composable
fun EvtalixStaticTextField(
    modifier: Modifier = Modifier,
    @StringRes placeholder: Int = -1,
    @StringRes label: Int = -1,
    singleLine: Boolean = true,
    text: String = "",
    value: TextFieldValue = TextFieldValue(text),
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    colors: TextFieldColors = reverseDisabledStateTextFieldColors(),
    onClick: () -> Unit
) {
    // createRefs is destructured to get a single FocusRequester, which is attached to the Box
    // below.
    val (focusRequester) = FocusRequester.createRefs()
    val source = remember { MutableInteractionSource() }

    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // focus and click area. In the preview, the 16 dp and 4 dp margins do not react to taps.
    Box(
        modifier = modifier
            .focusTarget()
            .focusRequester(focusRequester)
            .clickable { onClick.invoke() }
    ) {
        // The field is display-only; taps are handled by the surrounding Box.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            textStyle = style,
            singleLine = singleLine,
            label = {
                if (label != -1) {
                    // The label is shown only when a string resource id other than -1 was given;
                    // with -1 the slot lambda draws nothing.
                    Text(
                        text = stringResource(id = label),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            },
            placeholder = {
                if (placeholder != -1) {
                    // The placeholder follows the same -1 rule as the label and uses the body text
                    // style rather than the label's smaller one.
                    Text(
                        text = stringResource(id = placeholder),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            },
            shape = RoundedCornerShape(4.dp),
            colors = colors,
        )
    }
}

/**
 * Emits the field and the animated button one after the other without its own layout container, so
 * how they are arranged depends on the parent.
 */
@Composable
fun StaticTextFieldStatePreview() {
    // Only label and text are set, so the placeholder stays at -1 and the colours come from
    // reverseDisabledStateTextFieldColors.
    EvtalixStaticTextField(
        modifier = Modifier.padding(
            top = 16.dp, start = 16.dp, end = 16.dp, bottom = 4.dp
        ),
        label = R.string.title,
        text = "Static text",
        onClick = {},
    )


    // visible is fixed to true, so the button shows its enter transition when first composed and
    // never runs the exit transition here.
    AnimatedVisibilityWrapper(
        visible = true,
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Button(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = "Button",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}

/**
 * Fades content in from 30% opacity with no movement or size change. On hide, it slides the
 * content vertically, shrinks its height and fades it out together.
 */
@Composable
fun AnimatedVisibilityWrapper(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // The enter and exit specs are joined with +, so their parts run at the same time rather than
    // one after another.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            // Overwrites the initial alpha of the fade-in
            initialAlpha = 0.3f
        ),
        exit = slideOutVertically() + shrinkVertically() + fadeOut(),

        ) {
        content.invoke()
    }
}

/**
 * Has the same exit as AnimatedVisibilityWrapper, but content enters from zero opacity while also
 * growing in height and sliding in vertically, which suits sections that expand into view.
 */
@Composable
fun AnimatedVisibilityDetailWrapper(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // Nothing is passed to fadeIn here, so this fade starts from the default fully transparent
    // alpha instead of the 0.3 used by AnimatedVisibilityWrapper.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically() + slideInVertically(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut(),

        ) {
        content.invoke()
    }
}

/**
 * Every disabled colour defaults to its enabled counterpart, so a disabled field such as
 * EvtalixStaticTextField draws like an enabled, unfocused one. Any parameter left out here keeps the
 * OutlinedTextFieldDefaults value.
 */
@Composable
fun reverseDisabledStateTextFieldColors(
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    disabledTextColor: Color = textColor,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    cursorColor: Color = MaterialTheme.colorScheme.onSurface,
    errorCursorColor: Color = MaterialTheme.colorScheme.error,
    leadingIconColor: Color = MaterialTheme.colorScheme.onSurface,
    trailingIconColor: Color = MaterialTheme.colorScheme.onSurface,
    disabledTrailingIconColor: Color = trailingIconColor,
    errorTrailingIconColor: Color = MaterialTheme.colorScheme.onSurface,
    errorLabelColor: Color = MaterialTheme.colorScheme.onErrorContainer,
    unfocusedLabelColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    focusedLabelColor: Color = MaterialTheme.colorScheme.primary,
    disabledLabelColor: Color = unfocusedLabelColor,
    placeholderColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.74f),
    disabledPlaceholderColor: Color = placeholderColor
): TextFieldColors =
    OutlinedTextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = textColor,
        disabledTextColor = disabledTextColor,
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        cursorColor = cursorColor,
        errorCursorColor = errorCursorColor,
        focusedLeadingIconColor = leadingIconColor,
        focusedTrailingIconColor = trailingIconColor,
        disabledTrailingIconColor = disabledTrailingIconColor,
        errorTrailingIconColor = errorTrailingIconColor,
        focusedLabelColor = focusedLabelColor,
        unfocusedLabelColor = unfocusedLabelColor,
        disabledLabelColor = disabledLabelColor,
        errorLabelColor = errorLabelColor,
        focusedPlaceholderColor = placeholderColor,
        disabledPlaceholderColor = disabledPlaceholderColor
    )

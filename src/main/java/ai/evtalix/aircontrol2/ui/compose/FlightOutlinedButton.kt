/*
 * Wraps the Material 3 OutlinedButton so callers can switch off the minimum interactive size and
 * let content padding set the button's size. EvtalixOutlinedButton sets that size through a
 * composition local and hands every other argument through unchanged. ButtonPaddingWrapper applies
 * the same zero size to any content. The three previews show the tight text, default and tight
 * icon variants inside EvtalixTheme.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The default border is built from enabled, so a disabled button gets the disabled outline unless
 * a border is passed. The 48.dp branch is provided explicitly, so a button inside
 * ButtonPaddingWrapper(true) gets the 48.dp size back unless its own flag is also set.
 */
@Composable
fun EvtalixOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    shape: Shape = ButtonDefaults.shape,
    border: BorderStroke? = ButtonDefaults.outlinedButtonBorder(enabled),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    disableMinimumTouchTarget: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // Drop the button's own default minimum size so only the padding and content decide it.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides (if (disableMinimumTouchTarget) 0.dp else 48.dp)
    ) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minWidth = 0.dp, minHeight = 0.dp),
            enabled = enabled,
            shape = shape,
            colors = colors,
            border = border,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content,
        )
    }
}

/** Shows [content] without a minimum interactive size when [disableMinimumTouchTarget] is set. */
@Composable
fun ButtonPaddingWrapper(disableMinimumTouchTarget: Boolean, content: @Composable () -> Unit) {
    // When the flag is false, this adds no provider, so content keeps whatever minimum size an
    // enclosing scope set. This differs from EvtalixOutlinedButton, which always provides a value.
    if (disableMinimumTouchTarget) {
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) { content() }
    } else {
        content()
    }
}

/**
 * With zero vertical padding and the minimum size off, the height here should come from the text
 * alone.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewTightOutlinedButton() {
    EvtalixTheme {
        EvtalixOutlinedButton(
            onClick = {},
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            disableMinimumTouchTarget = true,
        ) {
            Text("Trim")
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDefaultOutlinedButton() {
    EvtalixTheme {
        EvtalixOutlinedButton(onClick = {}) {
            Text("Default")
        }
    }
}

/**
 * No contentPadding is given here, so ButtonDefaults.ContentPadding still frames the icon and only
 * the minimum size is removed.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewTightOutlinedIconButton() {
    EvtalixTheme {
        EvtalixOutlinedButton(
            onClick = {},
            disableMinimumTouchTarget = true,
        ) {
            Icon(Icons.Filled.Lock, contentDescription = "Lock")
        }
    }
}

/*
 * Wraps a Material TextButton around a single text label.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A link-style text button of the sign-in screens.
 */
@Composable
fun LoginTextButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
    ) {
        // Enabled text takes the app's textButtonEnabled color. When disabled, Color.Unspecified
        // lets the button's own disabled content color apply.
        Text(
            text = text,
            color = if (enabled) LocalAppColors.current.textButtonEnabled else Color.Unspecified,
        )
    }
}

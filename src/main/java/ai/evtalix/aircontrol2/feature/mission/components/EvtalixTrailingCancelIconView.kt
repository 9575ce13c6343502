package ai.evtalix.aircontrol2.feature.mission.components

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/**
 * Trailing Cancel Icon Component
 *
 * Outlined cancel icon for dismissing/clearing actions.
 * Supports enabled/disabled states with visual feedback (alpha change).
 *
 * @param modifier Modifier for styling and layout
 * @param contentDescription Accessibility description for screen readers
 * @param enabled Whether the button is clickable (false = 0.25f alpha, non-clickable)
 * @param tint Icon color (defaults to current text color)
 * @param onClick Action to perform when tapped (only if enabled)
 */
@Composable
fun TrailingCancelIconView(
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    enabled: Boolean = true,
    tint: Color = LocalTextStyle.current.color,
    onClick: () -> Unit
) {
    // The disabled branch leaves out clickable altogether, so onClick is never called and taps
    // give no click feedback. Both branches keep the caller's modifier first in the chain.
    if (enabled) {
        // Enabled state: Clickable icon
        Icon(
            imageVector = Icons.Outlined.Cancel,
            contentDescription = contentDescription,
            modifier = modifier
                .clickable(onClick = onClick),
            tint = tint
        )
    } else {
        // Disabled state: Non-clickable with reduced opacity
        Icon(
            imageVector = Icons.Outlined.Cancel,
            contentDescription = contentDescription,
            modifier = modifier
                .alpha(0.25f),
            tint = tint
        )
    }
}

/*
 * Draws a vector icon inside an IconButton, where `enabled` changes only how the icon looks and
 * whether the callback runs. IconButton keeps its default enabled state, so presses still reach it
 * while disabled; the wrapper lambda decides whether `onClick` fires. A disabled button shows its
 * tint at half alpha.
 */
package ai.evtalix.aircontrol2.feature.mission.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: () -> Unit,
    @DrawableRes drawable: Int,
    contentDescription: String,
) {
    AnimatedVisibility(
        visible = true
    ) {
        // Clicks are swallowed while the button is disabled
        val onClickWrapper = remember(enabled, onClick) {
            {
                if (enabled) {
                    onClick()
                }
            }
        }
        IconButton(onClick = onClickWrapper, modifier = modifier) {
            Icon(
                imageVector = ImageVector.vectorResource(drawable),
                contentDescription = contentDescription,
                tint = if (enabled) {
                    tint
                } else {
                    // `copy` replaces alpha rather than scaling it: a tint at alpha 1.0 and one at
                    // 0.8 both become 0.5.
                    tint.copy(alpha = 0.5f)
                }
            )
        }
    }
}

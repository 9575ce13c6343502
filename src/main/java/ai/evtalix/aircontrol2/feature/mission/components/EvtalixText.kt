/*
 * A thin wrapper over Material3 Text that takes its style and color from the current
 * MaterialTheme, so callers choose only the text and modifier.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Body text in the theme's bodyLarge style and onSurface color.
 */
@Composable
fun EvtalixText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface,
    )
}

/*
 * Shows the queued-state icon through the shared ActionButton. The drawable and its localized
 * content description are fixed here, and callers choose only the modifier, enabled state, tint
 * and click handler. The default tint is read from MaterialTheme at composition, so it follows
 * whatever theme encloses the button.
 */
package ai.evtalix.aircontrol2.feature.mission.components.buttons

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun QueuedItemActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: () -> Unit
) {
    ActionButton(
        modifier = modifier,
        enabled = enabled,
        tint = color,
        onClick = onClick,
        drawable = R.drawable.ic_item_action_queued,
        contentDescription = stringResource(id = R.string.queued_icon)
    )
}

@Preview
@Composable
fun QueuedItemActionButtonPreview() {
    // The preview needs an enclosing theme so that the default onSurfaceVariant tint resolves from
    // EvtalixTheme's color scheme.
    EvtalixTheme(false) {
        QueuedItemActionButton(
            onClick = {}
        )
    }
}

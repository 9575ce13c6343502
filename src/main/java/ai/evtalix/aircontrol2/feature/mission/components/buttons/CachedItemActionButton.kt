/*
 * Binds ActionButton to the cached-item drawable and its localized description, with the theme's
 * primary colour as the default tint. The description is fetched here and passed down, and every
 * other argument is forwarded unchanged.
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
fun CachedItemActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit,
) {
    // stringResource reads from the current composition's resources, so the description follows
    // the active locale.
    val contentDescription = stringResource(R.string.cached_icon)
    ActionButton(
        modifier = modifier,
        enabled = enabled,
        tint = tint,
        onClick = onClick,
        drawable = R.drawable.ic_item_action_cached,
        contentDescription = contentDescription,
    )
}

/**
 * Only `onClick` is supplied, so `enabled`, `tint` and `modifier` show their defaults.
 */
@Preview(showBackground = true)
@Composable
internal fun CachedItemActionButtonPreview() {
    EvtalixTheme(false) {
        CachedItemActionButton(
            onClick = {}
        )
    }
}

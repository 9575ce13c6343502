/*
 * Wraps ActionButton with a fixed icon and content description. The caller supplies only the
 * modifier, the enabled flag, the tint and the click handler.
 */
package ai.evtalix.aircontrol2.feature.mission.components.buttons

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
fun NormalItemActionButton(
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
    drawable = R.drawable.ic_item_action_normal,
    contentDescription = stringResource(R.string.download_for_offline_icon)
  )
}

@Composable
fun NormalItemActionButtonPreview() {
  // Renders the button with its default color and a click handler that does nothing.
  EvtalixTheme(false) { Row { NormalItemActionButton(onClick = {}) } }
}

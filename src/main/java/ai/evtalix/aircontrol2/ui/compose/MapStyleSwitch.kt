/*
 * Draws a themed switch for one map style modifier that shows its enabled flag and reports changes
 * with the modifier's id.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapModifierStatus
import ai.evtalix.aircontrol2.theme.switchColors
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

@Composable
internal fun MapStyleSwitch(
    item: UiMapModifierStatus,
    onModifierToggle: (String, Boolean) -> Unit,
) {
    val enabled = item.isEnabled
    Switch(
        checked = enabled,
        onCheckedChange = { onModifierToggle(item.modifier.id, it) },
        enabled = true,
        colors = switchColors(),
    )
}

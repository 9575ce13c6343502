/*
 * Draws a themed switch for a map layer group and reports each toggle together with the group's
 * section id.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapGroupStatus
import ai.evtalix.aircontrol2.theme.switchColors
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

@Composable
internal fun MapLayerSectionSwitch(
    layerSection: UiMapGroupStatus?,
    onToggleAll: (String, Boolean) -> Unit,
) {
    // With no group the switch shows as on.
    val enabled = layerSection?.isEnabled ?: true
    Switch(
        checked = enabled,
        onCheckedChange = { onToggleAll(layerSection?.section?.id ?: "", it) },
        enabled = true,
        colors = switchColors(),
    )
}

/*
 * Shows UnitSettingsScreen in the Compose preview pane, so it can be viewed without running the
 * app.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.unit_settings

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun UnitSettingsScreenFirstPreview() {
    // The empty lambda means this callback does nothing while previewing.
    UnitSettingsScreen(
        PreviewSettingsListener(),
        {},
    )
}

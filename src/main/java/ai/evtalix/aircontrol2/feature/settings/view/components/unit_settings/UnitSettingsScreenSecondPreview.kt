/*
 * Renders UnitSettingsScreen as a second Compose preview entry, without running the app.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.unit_settings

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun UnitSettingsScreenSecondPreview() {
    // The arguments match the first preview: a PreviewSettingsListener and an empty callback
    // lambda.
    UnitSettingsScreen(
        PreviewSettingsListener(),
        {},
    )
}

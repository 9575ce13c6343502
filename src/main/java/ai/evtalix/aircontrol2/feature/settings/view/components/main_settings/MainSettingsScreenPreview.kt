/*
 * Renders the main settings screen in the Compose preview using a preview settings listener.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.main_settings

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun MainSettingsScreenPreview() {
    // Every navigation callback is an empty lambda, so taps in the preview navigate nowhere.
    MainSettingsScreen(
        settingsListener = PreviewSettingsListener(),
        onNavigateBack = {},
        onNavigateToUnits = {},
        onNavigateToSmartcamSetup = {},
        onNavigateToFlightSettings = {},
        onNavigateToAutoDiscovery = {},
        onNavigateToTheme = {},
    )
}

/*
 * Shows MainSettingsScreen in the Compose tooling preview without real app wiring.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.main_settings

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun MainSettingsScreenPreview() {
    // Empty lambdas make every navigation, offline-mode and logout action do nothing in the
    // preview.
    MainSettingsScreen(
        listener = PreviewSettingsListener(),
        toMsdkCfg = {},
        offlineModeChanged = {},
        toPokerCfg = {},
        toAutonomyCfg = {},
        toInflightCfg = {},
        logout = {},
    )
}

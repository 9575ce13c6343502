/*
 * Shows MSDKSettingScreen in the Compose tooling preview.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.msdk

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun MSDKSettingScreenPreview() {
    // Back navigation is an empty lambda, so pressing back in the preview does nothing.
    MSDKSettingScreen(
        settingsListener = PreviewSettingsListener(),
        onNavigateBack = {},
    )
}

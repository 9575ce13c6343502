package ai.evtalix.aircontrol2.feature.settings.view.components.theme

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import androidx.compose.runtime.Composable

// Preview content for ThemeSettingScreen backed by the static preview listener.
internal object ComposableSingletons {
    //#region lambda_1
    internal val lambda_1: @Composable () -> Unit = {
        ThemeSettingScreen(
            settingsListener = PreviewSettingsListener(),
            onNavigateBack = {},
        )
    }

    //#endregion
    //#region lambda_2
    internal val lambda_2: @Composable () -> Unit = {
        ThemeSettingScreen(
            settingsListener = PreviewSettingsListener(),
            onNavigateBack = {},
        )
    }

    //#endregion
}

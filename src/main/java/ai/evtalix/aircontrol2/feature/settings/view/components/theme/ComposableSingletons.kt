package ai.evtalix.aircontrol2.feature.settings.view.components.theme

import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import androidx.compose.runtime.Composable

// Preview content for ThemeSettingScreen backed by the static preview listener.
internal object ComposableSingletons {
    //#region themeSettingScreenFirstPreview
    internal val themeSettingScreenFirstPreview: @Composable () -> Unit = {
        ThemeSettingScreen(
            settingsListener = PreviewSettingsListener(),
            onNavigateBack = {},
        )
    }

    //#endregion
    //#region themeSettingScreenSecondPreview
    internal val themeSettingScreenSecondPreview: @Composable () -> Unit = {
        ThemeSettingScreen(
            settingsListener = PreviewSettingsListener(),
            onNavigateBack = {},
        )
    }

    //#endregion
}

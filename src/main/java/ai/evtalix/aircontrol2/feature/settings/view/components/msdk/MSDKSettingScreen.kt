/*
 * Renders a scrollable flight-settings page that shows either an install action or a switch,
 * depending on whether the listener reports MSDK as installed. Both values are collected from
 * listener flows as Compose state, so the page recomposes when they change, and user actions go
 * back to the listener. Two previews render the switch alone and the full screen with
 * PreviewSettingsListener.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.msdk

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.SettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.HorizontalSetting
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.SwitchSetting
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun MSDKSettingScreen(settingsListener: SettingsListener, onNavigateBack: () -> Unit) {
    // collectAsState without an initial value needs a StateFlow, so its current value is used on
    // first composition.
    val isMSDKInstalled by settingsListener.isMSDKInstalled.collectAsState()
    EvtalixScaffoldWithNavigation(
        title = stringResource(id = R.string.flight_settings_title),
        onNavigateBack = onNavigateBack,
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Until the flow first emits, the switch shows unchecked because the initial value is
            // false.
            val deInitMSDKOnBackground by settingsListener.externalFlightSetting
                .collectAsState(initial = false)

            // The two checks are complementary, so exactly one of the two settings is shown.
            if (!isMSDKInstalled) {
                InstallMSDKSetting(enabled = true, onClick = settingsListener::installMSDK)
            }

            if (isMSDKInstalled) {
                // Toggling the switch calls setExternalFlightSetting, and the checked state only
                // changes once the flow emits the new value.
                DeInitMSDKSetting(
                    checked = deInitMSDKOnBackground,
                    onCheckChanged = settingsListener::setExternalFlightSetting
                )
            }
        }
    }
}

@Composable
fun InstallMSDKSetting(enabled: Boolean, onClick: () -> Unit) {
    HorizontalSetting(
        title = stringResource(R.string.install_msdk_title),
        description = stringResource(R.string.install_msdk_desc),
        titleWeight = 2f,
        onClick = onClick,
        enabled = enabled,
        trailing = null
    )
}

@Composable
fun DeInitMSDKSetting(checked: Boolean, onCheckChanged: (Boolean) -> Unit) {
    SwitchSetting(
        title = stringResource(id = R.string.msdk_deinit),
        description = stringResource(id = R.string.msdk_deinit_desc),
        checked = checked,
        enabled = true,
        onCheckChanged = onCheckChanged
    )
}

@Preview
@Composable
fun DeInitMSDKSettingPreview() {
    EvtalixTheme {
        DeInitMSDKSetting(checked = true, onCheckChanged = {})
    }
}

@Preview
@Composable
fun DeInitMSDKSettingPreviewDark() {
    EvtalixTheme {
        // The trailing lambda is onNavigateBack, and it does nothing in the preview.
        MSDKSettingScreen(PreviewSettingsListener()) {}
    }
}

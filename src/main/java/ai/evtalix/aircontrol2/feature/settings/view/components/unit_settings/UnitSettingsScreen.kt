package ai.evtalix.aircontrol2.feature.settings.view.components.unit_settings

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.SettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.DropdownSetting
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.getStringResId
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun UnitSettingsScreen(
    settingsListener: SettingsListener,
    onNavigateBack: () -> Unit,
) {
    val context = LocalContext.current
    // collectAsState recomposes this screen on every emission of unitSettings, so both dropdowns
    // always show the listener's latest values.
    val setting by settingsListener.unitSettings.collectAsState()
    // Remembered so the option lists are built once when the screen enters composition rather than
    // on every recomposition.
    var systemOptions by remember {
        mutableStateOf(UnitSystem.entries)
    }
    var speedOptions by remember {
        mutableStateOf(MeasurementUnit.getSpeeds())
    }
    EvtalixScaffoldWithNavigation(
        title = stringResource(R.string.units),
        onNavigateBack = onNavigateBack,
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            DropdownSetting(
                title = stringResource(R.string.settings_units_system_label),
                description = stringResource(R.string.empty),
                descriptionVisible = true,
                options = systemOptions,
                value = setting.system,
                onValueChange = { settingsListener.setSystem(it) },
                valueToString = {
                    when (it) {
                        // The label is looked up with context.getString, so the lookup does not
                        // depend on being inside a composable call.
                        UnitSystem.IMPERIAL -> context.getString(R.string.unit_system_imperial)
                        UnitSystem.METRIC -> context.getString(R.string.unit_system_metric)
                    }
                },
            )

            DropdownSetting(
                title = stringResource(R.string.unit_speed_aircraft_label),
                description = stringResource(R.string.empty),
                descriptionVisible = true,
                options = speedOptions,
                value = setting.aircraftSpeed,
                onValueChange = { settingsListener.setAircraftSpeed(it) },
                valueToString = {
                    context.getString(it.getStringResId())
                }
            )
        }
    }
}

@Preview
@Composable
fun PreviewUnitSettingsScreen() {
    EvtalixTheme {
        // PreviewSettingsListener supplies the settings state, so the preview renders without real
        // settings.
        UnitSettingsScreen(settingsListener = PreviewSettingsListener(), onNavigateBack = { })
    }
}

@Preview
@Composable
fun PreviewUnitSettingsScreenDark() {
    EvtalixTheme {
        // Uses the same fake listener and no-op back action as the light preview.
        UnitSettingsScreen(settingsListener = PreviewSettingsListener(), onNavigateBack = { })
    }
}

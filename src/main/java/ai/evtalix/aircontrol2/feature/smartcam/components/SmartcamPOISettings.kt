/*
 * Builds a Compose settings panel for points of interest. It shows four on/off switches and two
 * sliders, one for label scale and one for alpha, stacked in a dark rounded column. Each control
 * gets its value from the state objects and wraps any change in a SmartcamPOIEvent or
 * SmartcamPOITextEvent. The callers own all state, so nothing changes on screen until they feed
 * back new state and textState.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOITextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOITextState
import ai.evtalix.aircontrol2.theme.defaultRoundedCorner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * This is a stateless panel: values come in through state and textState, and every change goes out
 * as an event. Slider text edits go to onTextEvent, and all other changes go to onEvent.
 */
@Composable
fun SmartcamPOISettings(
    state: SmartcamPOIState,
    textState: SmartcamPOITextState,
    onEvent: (SmartcamPOIEvent) -> Unit,
    onTextEvent: (SmartcamPOITextEvent) -> Unit
) {

    // Children appear top to bottom in the order written, with 8dp between them; the horizontal
    // padding is kept small so the sliders keep most of the width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.DarkGray, defaultRoundedCorner)
            .padding(horizontal = 4.dp, vertical = 8.dp),

        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each switch lambda wraps the new Boolean in its matching event, so the panel never flips
        // a value itself and only shows whatever state returns.
        AllPOISetting(
            state.allPOIEnabled,
            { onEvent(SmartcamPOIEvent.POIEnabled(it)) }
        )

        CitySetting(
            state.citiesEnabled,
            { onEvent(SmartcamPOIEvent.CitiesEnabled(it)) }
        )

        CustomAirspaceSetting(
            state.customAirspace,
            { onEvent(SmartcamPOIEvent.CustomAirspace(it)) }
        )

        DeviceSetting(
            state.deviceEnabled,
            { onEvent(SmartcamPOIEvent.DeviceEnabled(it)) }
        )

        // The third lambda is the reset action. It carries no number: it reads
        // textState.poiScaleText as of this composition, wraps it in OnTextEvent and sends it
        // through onEvent, not onTextEvent. Whatever handles SmartcamPOIEvent decides what that
        // text becomes.
        POILabelScale(
            state.poiScale,
            textState.poiScaleText,
            { onEvent(SmartcamPOIEvent.POIScale(it)) },
            { onTextEvent(SmartcamPOITextEvent.POIScaleText(it)) },
            { onEvent(SmartcamPOIEvent.OnTextEvent(SmartcamPOITextEvent.POIScaleText(textState.poiScaleText))) }
        )

        // Same wiring as the scale slider, but with the alpha value and the alpha text fields.
        POIAlphaScale(
            state.poiAlpha,
            textState.poiAlphaText,
            { onEvent(SmartcamPOIEvent.POIAlpha(it)) },
            { onTextEvent(SmartcamPOITextEvent.POIAlphaText(it)) },
            { onEvent(SmartcamPOIEvent.OnTextEvent(SmartcamPOITextEvent.POIAlphaText(textState.poiAlphaText))) }
        )
    }
}

@Composable
private fun CustomAirspaceSetting(enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Positional arguments go in as title, description and checked, the same order AllPOISetting
    // spells out by name.
    SmartcamSwitch(
        stringResource(R.string.smartcam_setting_title_custom_airspace),
        stringResource(R.string.smartcam_setting_desc_custom_airspace),
        enabled,
        onCheckedChange = onCheckedChange
    )
}

@Composable
private fun AllPOISetting(enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    SmartcamSwitch(
        title = stringResource(R.string.smartcam_setting_title_all_pois),
        description = stringResource(R.string.smartcam_setting_desc_all_poi),
        checked = enabled,
        onCheckedChange = onCheckedChange
    )
}

/**
 * Slider for label scale in whole numbers, bounded by DEFAULT_SCALE_RANGE.
 */
@Composable
private fun POILabelScale(
    poiScale: Double,
    poiScaleText: String,
    onValueChange: (Double) -> Unit,
    onTextChange: (String) -> Unit,
    onReset: () -> Unit
) {
    // The range caption converts both bounds with toInt, which truncates toward zero, so a bound
    // of 2.9 would show as 2.
    SmartcamSlider(
        label = stringResource(R.string.smartcam_setting_poi_scale),
        value = poiScale,
        valueText = poiScaleText,
        valueRange = SmartcamDefaults.DEFAULT_SCALE_RANGE,
        rangeDescription = stringResource(
            R.string.range_d,
            SmartcamDefaults.DEFAULT_SCALE_RANGE.start.toInt(),
            SmartcamDefaults.DEFAULT_SCALE_RANGE.endInclusive.toInt()
        ),
        onValueChange = onValueChange,
        onValueTextChange = onTextChange,
        onReset = onReset,
        // Ints
        isDecimal = false
    )
}

/**
 * Alpha slider accepting decimals in steps of 0.1, bounded by DEFAULT_ALPHA_RANGE.
 */
@Composable
private fun POIAlphaScale(
    poiAlpha: Double,
    poiAlphaText: String,
    onValueChange: (Double) -> Unit,
    onTextChange: (String) -> Unit,
    onReset: () -> Unit
) {
    // The range caption uses the same integer format as the scale slider, so fractional alpha
    // bounds are shown truncated; for example, 0.5 would read as 0 while the slider itself still
    // moves in 0.1 steps.
    SmartcamSlider(
        label = stringResource(R.string.smartcam_setting_poi_alpha),
        value = poiAlpha,
        valueText = poiAlphaText,
        valueRange = SmartcamDefaults.DEFAULT_ALPHA_RANGE,
        rangeDescription = stringResource(
            R.string.range_d,
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.start.toInt(),
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.endInclusive.toInt()
        ),
        onValueChange = onValueChange,
        onValueTextChange = onTextChange,
        onReset = onReset,
        // Doubles
        isDecimal = true,
        step = 0.1,
    )
}

@Composable
private fun CitySetting(enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Switch for showing cities; it follows the same pattern as the other switches.
    SmartcamSwitch(
        stringResource(R.string.smartcam_setting_title_cities),
        stringResource(R.string.smartcam_setting_desc_cities),
        enabled,
        onCheckedChange = onCheckedChange
    )
}

@Composable
private fun DeviceSetting(enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Switch whose description string refers to this device; its checked state comes from
    // deviceEnabled.
    SmartcamSwitch(
        stringResource(R.string.smartcam_setting_title_device),
        stringResource(R.string.smartcam_setting_desc_this_device),
        enabled,
        onCheckedChange = onCheckedChange
    )
}

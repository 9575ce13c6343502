/*
 * Builds a settings card for road overlay options: three on/off switches and three numeric
 * sliders, each slider paired with an editable text field. The public composable reads values from
 * one state object and field text from a separate text state, and holds no state of its own. Every
 * user action becomes an event object passed to one of the two callbacks. Private helpers each fix
 * a title resource, a range from SmartcamDefaults and, for the alpha sliders, a step, then hand
 * off to SmartcamSwitch or SmartcamSlider.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadTextState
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
 * Renders the road settings as one rounded card. Changes to values go through `onEvent`, and edits
 * to the text fields go through `onTextEvent`.
 */
@Composable
fun SmartcamRoadSettings(
    state: SmartcamRoadState,
    textState: SmartcamRoadTextState,
    onEvent: (SmartcamRoadEvent) -> Unit,
    onTextEvent: (SmartcamRoadTextEvent) -> Unit,
) {
    // The children below appear top to bottom in this order, with 8 dp between rows, on a dark
    // gray rounded background that fills the width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.DarkGray, defaultRoundedCorner)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The switch does not change its own value: it only emits RoadLinesEnabled with the new
        // boolean, so the new position shows once the caller updates state and recomposes.
        RoadLinesSetting(state.roadLinesEnabled) {
            onEvent(SmartcamRoadEvent.RoadLinesEnabled(it))
        }

        // Reset does not go through `onTextEvent`. It wraps the current field text in
        // `SmartcamRoadEvent.OnTextEvent` and sends it through `onEvent`. The lambda reads
        // `textState` from the last recomposition, so it sends the text as last rendered.
        RoadLinesLabelScale(
            value = state.roadLabelScale,
            text = textState.roadLabelScaleText,
            onValueChange = { onEvent(SmartcamRoadEvent.RoadLabelScale(it)) },
            onTextChange = { onTextEvent(SmartcamRoadTextEvent.RoadLabelScaleText(it)) },
            onReset = {
                onEvent(
                    SmartcamRoadEvent.OnTextEvent(
                        SmartcamRoadTextEvent.RoadLabelScaleText(textState.roadLabelScaleText),
                    ),
                )
            },
        )

        // Slider moves go to onEvent while typed text goes to onTextEvent, so the shown value and
        // field text can differ until the caller reconciles them.
        RoadLinesLabelAlpha(
            value = state.roadLabelAlpha,
            text = textState.roadLabelAlphaText,
            onValueChange = { onEvent(SmartcamRoadEvent.RoadLabelAlpha(it)) },
            onTextChange = { onTextEvent(SmartcamRoadTextEvent.RoadLabelAlphaText(it)) },
            onReset = {
                onEvent(
                    SmartcamRoadEvent.OnTextEvent(
                        SmartcamRoadTextEvent.RoadLabelAlphaText(textState.roadLabelAlphaText),
                    ),
                )
            },
        )

        // Shares the alpha range and 0.1 step with the label alpha slider, so both alpha settings
        // accept the same bounds.
        RoadLinesAlpha(
            value = state.roadLineAlpha,
            text = textState.roadLineAlphaText,
            onValueChange = { onEvent(SmartcamRoadEvent.RoadLineAlpha(it)) },
            onTextChange = { onTextEvent(SmartcamRoadTextEvent.RoadLineAlphaText(it)) },
            onReset = {
                onEvent(
                    SmartcamRoadEvent.OnTextEvent(
                        SmartcamRoadTextEvent.RoadLineAlphaText(textState.roadLineAlphaText),
                    ),
                )
            },
        )

        // Like the road lines switch, this only reports the new boolean, wrapped as
        // MotorwaysEnabled.
        MotorwaysSetting(state.motorwaysEnabled) { onEvent(SmartcamRoadEvent.MotorwaysEnabled(it)) }

        PathsSetting(state.pathsEnabled) { onEvent(SmartcamRoadEvent.PathsEnabled(it)) }
    }
}

/**
 * Arguments are positional in SmartcamSwitch's order: title, description, current value, then a
 * trailing change callback that passes the boolean through unchanged.
 */
@Composable
private fun RoadLinesSetting(
    enabled: Boolean,
    onChange: (Boolean) -> Unit,
) {
    SmartcamSwitch(
        stringResource(R.string.smartcam_setting_title_road_lines),
        stringResource(R.string.smartcam_setting_desc_road_lines),
        enabled,
    ) { onChange(it) }
}

/**
 * This slider passes no step, so it uses SmartcamSlider's default step rather than the 0.1 given
 * to the alpha sliders.
 */
@Composable
private fun RoadLinesLabelScale(
    value: Double,
    text: String,
    onValueChange: (Double) -> Unit,
    onTextChange: (String) -> Unit,
    onReset: () -> Unit,
) {
    // The range hint truncates both bounds with toInt. For example, a range of 0.5..2.5 would be
    // shown as 0 to 2, so the hint can differ from the real limits.
    SmartcamSlider(
        stringResource(R.string.smartcam_setting_road_label_scale),
        value,
        text,
        SmartcamDefaults.DEFAULT_SCALE_RANGE,
        stringResource(
            R.string.range_d,
            SmartcamDefaults.DEFAULT_SCALE_RANGE.start.toInt(),
            SmartcamDefaults.DEFAULT_SCALE_RANGE.endInclusive.toInt(),
        ),
        onValueChange = { onValueChange(it.toDouble()) },
        onValueTextChange = { onTextChange(it) },
        onReset = onReset,
    )
}

/**
 * Same wiring as the label scale slider but over DEFAULT_ALPHA_RANGE, with a 0.1 step.
 */
@Composable
private fun RoadLinesLabelAlpha(
    value: Double,
    text: String,
    onValueChange: (Double) -> Unit,
    onTextChange: (String) -> Unit,
    onReset: () -> Unit,
) {
    SmartcamSlider(
        stringResource(R.string.smartcam_setting_road_label_alpha),
        value,
        text,
        SmartcamDefaults.DEFAULT_ALPHA_RANGE,
        stringResource(
            R.string.range_d,
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.start.toInt(),
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.endInclusive.toInt(),
        ),
        step = 0.1,
        onValueChange = { onValueChange(it.toDouble()) },
        onValueTextChange = { onTextChange(it) },
        onReset = onReset,
    )
}

/**
 * Identical to the label alpha helper except for the title resource. Its values reach the caller
 * as RoadLineAlpha events.
 */
@Composable
private fun RoadLinesAlpha(
    value: Double,
    text: String,
    onValueChange: (Double) -> Unit,
    onTextChange: (String) -> Unit,
    onReset: () -> Unit,
) {
    SmartcamSlider(
        stringResource(R.string.smartcam_setting_road_line_alpha),
        value,
        text,
        SmartcamDefaults.DEFAULT_ALPHA_RANGE,
        stringResource(
            R.string.range_d,
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.start.toInt(),
            SmartcamDefaults.DEFAULT_ALPHA_RANGE.endInclusive.toInt(),
        ),
        step = 0.1,
        onValueChange = { onValueChange(it.toDouble()) },
        onValueTextChange = { onTextChange(it) },
        onReset = onReset,
    )
}

/**
 * Same shape as the road lines switch helper, with motorway title and description.
 */
@Composable
private fun MotorwaysSetting(
    enabled: Boolean,
    onChange: (Boolean) -> Unit,
) {
    SmartcamSwitch(
        stringResource(R.string.smartcam_setting_title_motorways),
        stringResource(R.string.smartcam_setting_desc_motorways),
        enabled,
    ) { onChange(it) }
}

@Composable
private fun PathsSetting(
    enabled: Boolean,
    onChange: (Boolean) -> Unit,
) {
    // Unlike the other two switches, this passes a fourth positional argument, false. Its effect
    // depends on SmartcamSwitch's parameter in that position.
    SmartcamSwitch(
        stringResource(R.string.smartcam_setting_title_paths),
        stringResource(R.string.smartcam_setting_desc_paths),
        enabled,
        false,
    ) { onChange(it) }
}

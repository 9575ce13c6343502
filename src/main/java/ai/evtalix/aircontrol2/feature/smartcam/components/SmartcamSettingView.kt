/*
 * Builds the smartcam settings drawer in Jetpack Compose, with state flowing down and user actions
 * flowing back up. SmartcamSettingDrawer collects each of the view model's state flows and hands
 * the plain values, together with lambdas that forward events to the view model, to the private
 * ContentView. ContentView draws a header with a close button, an optional notice, one settings
 * section for each state pair whose two halves are both non-null, and a reset button.
 * SmartcamSwitch and SmartcamSlider are shared row builders that can end in the faint
 * SmartcamDivider. The preview renders ContentView directly with default states and no-op
 * callbacks, so it needs no view model.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamFovTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetTextState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOITextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOITextState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadTextState
import ai.evtalix.aircontrol2.ui.compose.LabeledSliderButtonRow
import ai.evtalix.aircontrol2.ui.compose.InfoSwitchRow
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SmartcamSettingDrawer(viewModel: SmartcamSettingsViewModel, onClose: () -> Unit) {
    // Each collectAsState call subscribes to one view-model flow and turns it into Compose state,
    // so any emission recomposes the drawer with the new value; these values are read only here
    // and passed down.
    val smarcamInitialized by viewModel.smarcamInitialized.collectAsState()
    val globalState by viewModel.smartcamGlobalState.collectAsState()
    val poiState by viewModel.smartcamPOIState.collectAsState()
    val roadState by viewModel.smartcamRoadState.collectAsState()
    val offsetState by viewModel.smartcamFovState.collectAsState()
    val shortDistance by viewModel.shortDistanceUnit.collectAsState()
    val globalTextState by viewModel.smartcamGlobalTextState.collectAsState()
    val poiTextState by viewModel.smartcamPOITextState.collectAsState()
    val roadTextState by viewModel.smartcamRoadTextState.collectAsState()
    val offsetTextState by viewModel.smartcamOffsetTextState.collectAsState()

    // Comparing with true turns a null initialization flag into false, so the notice below stays
    // visible until the view model reports true.
    ContentView(
        initialized = smarcamInitialized == true,
        globalState = globalState,
        poiState = poiState,
        roadState = roadState,
        offsetState = offsetState,
        globalTextState = globalTextState,
        poiTextState = poiTextState,
        roadTextState = roadTextState,
        offsetTextState = offsetTextState,
        distance = shortDistance,
        onGlobalEvent = { globalEvent -> viewModel.onSmartcamGlobalEvent(globalEvent) },
        onPOIEvent = { poiEvent -> viewModel.onSmartcamPOIEvent(poiEvent) },
        onRoadEvent = { roadEvent -> viewModel.onSmartcamRoadEvent(roadEvent) },
        onOffsetEvent = { fovEvent -> viewModel.onSmartcamOffsetEvent(fovEvent) },
        onGlobalTextEvent = { textEvent -> viewModel.onSmartcamGlobalTextEvent(textEvent) },
        onPOITextEvent = { textEvent -> viewModel.onSmartcamPOITextEvent(textEvent) },
        onRoadTextEvent = { textEvent -> viewModel.onSmartcamRoadTextEvent(textEvent) },
        onFovTextEvent = { textEvent -> viewModel.onSmartcamFovTextEvent(textEvent) },
        onReset = { viewModel.onResetDefaults() },
        onClose = onClose
    )
}

/**
 * Stateless. It takes nullable states, so any section whose data is missing is skipped instead of
 * failing, and it takes callbacks instead of the view model, so the preview can call it directly.
 */
@Composable
private fun ContentView(
    initialized: Boolean,
    globalState: SmartcamGlobalState?,
    poiState: SmartcamPOIState?,
    roadState: SmartcamRoadState?,
    offsetState: SmartcamOffsetState?,
    globalTextState: SmartcamGlobalTextState?,
    poiTextState: SmartcamPOITextState?,
    roadTextState: SmartcamRoadTextState?,
    offsetTextState: SmartcamOffsetTextState?,

    distance: MeasurementUnit.Distance.ShortDistance?,
    onGlobalEvent: (SmartcamGlobalEvent) -> Unit,
    onPOIEvent: (SmartcamPOIEvent) -> Unit,
    onRoadEvent: (SmartcamRoadEvent) -> Unit,
    onOffsetEvent: (SmartcamOffsetEvent) -> Unit,
    onGlobalTextEvent: (SmartcamGlobalTextEvent) -> Unit,
    onPOITextEvent: (SmartcamPOITextEvent) -> Unit,
    onRoadTextEvent: (SmartcamRoadTextEvent) -> Unit,
    onFovTextEvent: (SmartcamFovTextEvent) -> Unit,
    onReset: () -> Unit,
    onClose: () -> Unit
) {
    // Modifier order matters here. imePadding comes before verticalScroll, so the scrollable area
    // shrinks while the keyboard is open and typed fields can still be scrolled into view. The
    // background is applied after fillMaxWidth(0.45f), so the colour covers only the 45 percent of
    // the parent's width that the drawer occupies.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(0.45f)
            .background(colorResource(id = R.color.fpv_popover_content_background_color))
    ) {
        // A Box lets the centred title and the end-aligned close button share one row without
        // pushing each other aside.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.smartcam_settings_title),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White
            )

            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
                // The content description is a fixed string rather than a string resource; it is
                // what accessibility services announce for the icon.
                Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
            }
        }
        SmartcamDivider()
        // The inner column adds 16dp of padding on every side and puts 8dp between the notice,
        // each section and the reset button.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The notice does not hide anything: sections whose states are non-null still render
            // below it, as the preview shows.
            if (!initialized) {
                Text(
                    stringResource(R.string.smartcam_setting_resources_not_found),
                    color = Color.White
                )
            }

            // Global
            globalState?.let { state ->
                globalTextState?.let { textState ->
                    SmartcamGlobalSettings(
                        state = state,
                        textState = textState,
                        onEvent = onGlobalEvent,
                        onTextEvent = onGlobalTextEvent
                    )
                }
            }
            // POI
            poiState?.let { state ->
                poiTextState?.let { textState ->
                    SmartcamPOISettings(
                        state = state,
                        textState = textState,
                        onEvent = onPOIEvent,
                        onTextEvent = onPOITextEvent
                    )
                }
            }

            // Horizon Road
            roadState?.let { state ->
                roadTextState?.let { textState ->
                    SmartcamRoadSettings(
                        state = state,
                        textState = textState,
                        onEvent = onRoadEvent,
                        onTextEvent = onRoadTextEvent
                    )
                }
            }

            // Offset settings are the only section that receives the short-distance unit, and that
            // unit may be null. The offset state and its text state are handed on under fov names,
            // and the offset event lambda is passed as onFovEvent.
            offsetState?.let { fovState ->
                offsetTextState?.let { fovTextState ->
                    SmartcamOffsetSettings(
                        distance = distance,
                        fovState = fovState,
                        fovTextState = fovTextState,
                        onFovEvent = onOffsetEvent,
                        onFovTextEvent = onFovTextEvent
                    )
                }
            }

            // Reset
            Button(
                onClick = onReset,
                enabled = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.blue),
                    disabledContainerColor = colorResource(id = R.color.gray_100)
                )
            ) {
                // Clicking calls onReset, which the drawer wires to the view model's
                // onResetDefaults. This button is always enabled, whatever the state.
                Text(text = stringResource(id = R.string.dialog_button_reset))
            }
        }
    }
}

/**
 * Wraps InfoSwitchRow with an optional trailing divider; the checked value is owned by the caller
 * and changes only through onCheckedChange.
 */
@Composable
fun SmartcamSwitch(
    title: String,
    description: String,
    checked: Boolean,
    showDivider: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    Column {
        // The arguments cross over: description becomes the row's label, while title becomes the
        // switch's own label.
        InfoSwitchRow(
            label = description,
            checked = checked,
            switchLabel = title,
            onCheckedChange = onCheckedChange
        )
        // showDivider defaults to true, so a caller passes false to leave a row with no line under
        // it, for example the last row of a group.
        if (showDivider) SmartcamDivider()
    }
}

/**
 * A slider row with an optional trailing divider. step is handed on as a Float, so any precision
 * beyond Float is lost before it reaches the row. With isDecimal = false the slider hands on whole
 * numbers only. onReset runs when the typed text is done (the keyboard's Done action).
 */
@Composable
fun SmartcamSlider(
    label: String,
    value: Double,
    valueText: String,
    valueRange: ClosedFloatingPointRange<Double>,
    rangeDescription: String,
    onValueChange: (Double) -> Unit,
    onValueTextChange: (String) -> Unit,
    onReset: () -> Unit,
    showDivider: Boolean = true,
    isDecimal: Boolean = true,
    step: Double = 1.0
) {
    // Column stacks the slider row above the optional divider.
    Column {
        // The Double range is rebuilt as a new start..endInclusive range for the row, with both
        // ends inclusive. With isDecimal false, roundToInt rounds the slider value before it
        // reaches onValueChange: 2.4 becomes 2.0, 2.6 becomes 3.0, and a tie such as 2.5 rounds up
        // to 3.0. The row's onDone hook is mapped to this function's onReset.
        LabeledSliderButtonRow(
            value = value,
            currentTextValue = valueText,
            rangeLabel = rangeDescription,
            titleLabel = label,
            valueRange = valueRange.start..valueRange.endInclusive,
            onDone = onReset,
            onSliderChange = { onValueChange(if (isDecimal) it.toDouble() else it.roundToInt().toDouble()) },
            onTextChange = onValueTextChange,
            increment = step.toFloat()
        )
        // The divider follows the slider row under the same showDivider rule as SmartcamSwitch.
        if (showDivider) SmartcamDivider()
    }
}

/**
 * A thin grey line at 10 percent opacity, private to this file. The drawer uses it under its
 * header, and both row builders can add it after their rows.
 */
@Composable
private fun SmartcamDivider() {
    HorizontalDivider(
        color = Color.Gray,
        modifier = Modifier.alpha(0.1f)
    )
}

/**
 * Passes initialized = false and default-constructed states, so the preview shows the not-found
 * notice above every section; all callbacks do nothing.
 */
@Preview
@Composable
fun SmartcamSettingDrawerPreview() {
    ContentView(
        initialized = false,
        globalState = SmartcamGlobalState(),
        poiState = SmartcamPOIState(),
        roadState = SmartcamRoadState(),
        offsetState = SmartcamOffsetState(),
        globalTextState = SmartcamGlobalTextState(),
        poiTextState = SmartcamPOITextState(),
        roadTextState = SmartcamRoadTextState(),
        offsetTextState = SmartcamOffsetTextState(),
        distance = MeasurementUnit.Distance.ShortDistance.Meters,
        onGlobalEvent = {},
        onRoadEvent = {},
        onPOIEvent = {},
        onOffsetEvent = {},
        onReset = {},
        onClose = {},
        onGlobalTextEvent = {},
        onPOITextEvent = {},
        onRoadTextEvent = {},
        onFovTextEvent = {},
    )
}

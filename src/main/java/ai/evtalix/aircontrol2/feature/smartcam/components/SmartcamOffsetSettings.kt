/*
 * Builds the smartcam offset panel: a dark, rounded column holding a heading offset slider and an
 * altitude offset slider. Values flow down from SmartcamOffsetState (numbers) and
 * SmartcamOffsetTextState (field text), and edits flow back up as SmartcamOffsetEvent or
 * SmartcamFovTextEvent through the two callbacks. Altitude is read, bounded and labelled in one
 * resolved distance unit, while heading uses a fixed range with no unit. The two private
 * composables only shape these inputs and hand them to SmartcamSlider.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamFovTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetTextState
import ai.evtalix.aircontrol2.theme.defaultRoundedCorner
import ai.evtalix.aircontrol2.util.ext.trim
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix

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
 * Numeric slider changes go through onFovEvent, raw text edits through onFovTextEvent. Reset wraps
 * the field's current text in SmartcamOffsetEvent.OnTextEvent and sends it through onFovEvent, so
 * the text, not the slider value, is what gets handed back on reset. A null distance unit shows
 * metres.
 */
@Composable
internal fun SmartcamOffsetSettings(
    distance: MeasurementUnit.Distance.ShortDistance?,
    fovState: SmartcamOffsetState,
    fovTextState: SmartcamOffsetTextState,
    onFovEvent: (SmartcamOffsetEvent) -> Unit,
    onFovTextEvent: (SmartcamFovTextEvent) -> Unit,
) {
    // Spacing of 8dp separates the heading and altitude controls inside the shared background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.DarkGray, defaultRoundedCorner)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Heading travels as a bare Double with no unit, so no conversion is needed either way.
        GimbalOffset(
            headingOffset = fovState.headingOffset,
            headingOffsetText = fovTextState.headingOffsetText,
            onHeadingOffsetChange = { onFovEvent.invoke(SmartcamOffsetEvent.HeadingOffset(it)) },
            onHeadingOffsetTextChange = {
                onFovTextEvent.invoke(
                    SmartcamFovTextEvent.HeadingOffsetText(
                        it
                    )
                )
            },
            onReset = {
                onFovEvent.invoke(
                    SmartcamOffsetEvent.OnTextEvent(
                        SmartcamFovTextEvent.HeadingOffsetText(
                            fovTextState.headingOffsetText
                        )
                    )
                )
            }
        )

        // Resolving the unit once lets the value, range, suffix and outgoing Measurement all share
        // it, so they cannot disagree.
        val unit = distance ?: MeasurementUnit.Distance.ShortDistance.Meters
        // The stored Measurement is converted into unit before display, the same unit the range
        // below is converted into, so the slider position lines up with its bounds.
        val altitudeOffset = fovState.altitudeOffset.getValue(unit).trim(1)
        // The suffix comes from the resolved unit, so when distance is null the label still shows
        // the metre suffix matching the metre values.
        val unitSuffix = stringResource(unit.getUnitSuffix())
        // The default altitude range is converted with the same unit, so if unit is feet the
        // bounds are in feet too, matching the value read above.
        val range = SmartcamDefaults.getValue(SmartcamDefaults.DEFAULT_ALTITUDE_OFFSET_RANGE, unit)

        // The slider's Double is wrapped back into a Measurement with unit, the unit used to read
        // it, so the value keeps the unit it was edited in.
        AltitudeOffset(
            altitudeOffset = altitudeOffset,
            range = range,
            unitSuffix = unitSuffix,
            altitudeOffsetText = fovTextState.altitudeOffsetText,
            onAltitudeOffsetChange = {
                onFovEvent.invoke(
                    SmartcamOffsetEvent.AltitudeOffset(
                        Measurement(
                            unit,
                            it
                        )
                    )
                )
            },
            onAltitudeOffsetTextChange = {
                onFovTextEvent.invoke(
                    SmartcamFovTextEvent.AltitudeOffsetText(
                        it
                    )
                )
            },
            onReset = {
                onFovEvent.invoke(
                    SmartcamOffsetEvent.OnTextEvent(
                        SmartcamFovTextEvent.AltitudeOffsetText(
                            fovTextState.altitudeOffsetText
                        )
                    )
                )
            }
        )
    }
}

/**
 * Adapts heading offset state to SmartcamSlider, forwarding numeric and text edits to separate
 * callbacks unchanged.
 */
@Composable
private fun GimbalOffset(
    headingOffset: Double,
    headingOffsetText: String,
    onHeadingOffsetChange: (Double) -> Unit,
    onHeadingOffsetTextChange: (String) -> Unit,
    onReset: () -> Unit,
) {
    // This range is used directly, with no unit conversion, unlike the altitude range.
    val headingOffsetRange = SmartcamDefaults.DEFAULT_HEADING_OFFSET_RANGE

    // The range label truncates both bounds with toInt(), so a fractional bound such as -90.5
    // would be shown as -90 while the slider itself still uses -90.5.
    SmartcamSlider(
        label = stringResource(R.string.smartcam_setting_title_gimbal_heading_offset),
        value = headingOffset,
        valueText = headingOffsetText,
        valueRange = headingOffsetRange,
        rangeDescription = stringResource(
            R.string.range_d,
            headingOffsetRange.start.toInt(),
            headingOffsetRange.endInclusive.toInt()
        ),
        isDecimal = true,
        onValueChange = { onHeadingOffsetChange.invoke(it) },
        onValueTextChange = { onHeadingOffsetTextChange.invoke(it) },
        onReset = onReset
    )
}

/**
 * Takes an already converted value and range, so it stays unaware of units apart from the suffix
 * shown in its label.
 */
@Composable
private fun AltitudeOffset(
    altitudeOffset: Double,
    range: ClosedFloatingPointRange<Double>,
    unitSuffix: String,
    altitudeOffsetText: String,
    onAltitudeOffsetChange: (Double) -> Unit,
    onAltitudeOffsetTextChange: (String) -> Unit,
    onReset: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Unlike heading, the range label gets the raw Double bounds through range_f, so
        // fractional bounds produced by unit conversion are not truncated.
        SmartcamSlider(
            label = stringResource(R.string.smartcam_setting_title_altitude_offset, unitSuffix),
            value = altitudeOffset,
            valueText = altitudeOffsetText,
            valueRange = range,
            rangeDescription = stringResource(
                R.string.range_f, range.start, range.endInclusive
            ),
            isDecimal = false,
            onValueChange = onAltitudeOffsetChange,
            onValueTextChange = onAltitudeOffsetTextChange,
            onReset = onReset
        )
    }
}

/*
 * Renders a flight timer as text: the elapsed milliseconds are taken from the ManualDurationState
 * variant, formatted by DateUtils, and drawn gray once the flight is complete. Both previews show
 * a completed state in the app theme.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun ChronometerView(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    flightState: ManualDurationState
) {
    // Only Complete counts as disabled; Idle and InProgress both draw in white.
    val isDisabled =
        flightState is ManualDurationState.Complete

    // Keyed on flightState, so each new state recomputes the value; nothing here ticks the timer,
    // so it advances only as new InProgress progress values arrive.
    val timerMs = remember(flightState) {
        mutableLongStateOf(
            when (flightState) {
                is ManualDurationState.Complete -> flightState.duration
                is ManualDurationState.InProgress -> flightState.progress
                // Idle carries no duration, so the timer shows zero milliseconds.
                ManualDurationState.Idle -> 0L
            }
        )
    }

    val formattedTime = DateUtils.formatManualFlightTimer(timerMs.longValue)

    Text(
        text = formattedTime,
        modifier = modifier,
        color = if (isDisabled) Color.Gray else Color.White,
        fontSize = fontSize,
        fontWeight = FontWeight.Light
    )
}

@Preview(showBackground = true)
@Composable
fun ChronometerViewPreview() {
    EvtalixTheme {
        ChronometerView(
            modifier = Modifier,
            fontSize = 16.sp,
            flightState = ManualDurationState.Complete(1234567)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ChronometerViewDisabledPreview() {
    EvtalixTheme {
        ChronometerView(
            modifier = Modifier,
            fontSize = 16.sp,
            flightState = ManualDurationState.Complete(1234567)
        )
    }
}

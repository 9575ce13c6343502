/*
 * Builds the manual flight control screen from a ManualDurationState and hands every tap back to
 * the caller through callbacks. A full-size column holds three weighted parts: a top section with
 * the back button, the main action button and the add-next button, then the chronometer, then an
 * add icon button. These composables keep no state of their own. What is shown and which callback
 * fires depend only on the flightState passed in, so the caller must supply a new state after each
 * callback before the buttons change.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.AddNextFlightButton
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ChronometerView
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.NextFlightButton
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.connectAircraftBackground
import ai.evtalix.aircontrol2.ui.compose.CircularImageButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The createFirstFlight flag sent to onStartNextFlight is true only from the bottom add icon. The
 * main button in the Complete state and AddNextFlightButton both send false.
 */
@Composable
fun ManualFlightControlView(
    modifier: Modifier = Modifier,
    flightState: ManualDurationState,
    showBack: Boolean,
    onStartNextFlight: (createFirstFlight:Boolean) -> Unit,
    onStartTimer: () -> Unit,
    onStopTimer: () -> Unit,
    onBack: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(connectAircraftBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weight 1f against the two 0.5f siblings below gives this section half of the
            // column's height. For example, 800dp splits into 400dp here and 200dp each for the
            // chronometer and the icon row.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BackButton(
                    showBack = showBack,
                    onBack = onBack,
                )

                // The click action is picked by state, and the when covers every case: InProgress
                // stops the timer, Complete starts the next flight, and Idle starts the timer. One
                // button therefore runs the whole start, stop and next cycle.
                NextFlightButton(
                    modifier = Modifier.padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 0.dp),
                    flightState = flightState,
                    onClick = {
                        when (flightState) {
                            is ManualDurationState.InProgress -> {
                                onStopTimer()
                            }

                            is ManualDurationState.Complete -> {
                                onStartNextFlight(false)
                            }

                            ManualDurationState.Idle -> {
                                onStartTimer()
                            }
                        }
                    },
                )

                // Shown only in the Complete state, where it fires the same
                // onStartNextFlight(false) as the main button.
                AddNextFlightButton(
                    show = flightState is ManualDurationState.Complete,
                    onClick = {
                        onStartNextFlight(false)
                    },
                )
            }

            // The weight and alpha steps for the icon below give it a fixed slot, so the
            // chronometer keeps its position while the icon is hidden.
            ChronometerView(
                modifier = Modifier
                    .weight(.5f),
                fontSize = 54.sp,
                flightState = flightState,
            )

            // Hidden while the timer is running
            IconButton(
                modifier = Modifier
                    .weight(.5f)
                    .fillMaxWidth()
                    .alpha(if (flightState is ManualDurationState.InProgress) 0f else 1f),
                onClick = {
                    onStartNextFlight(true)
                },
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = null,
                        tint = Color.Black,
                    )
                },
            )
        }
    }
}

/**
 * The padded 40dp box is laid out even when showBack is false. The buttons below stay at the same
 * height whether or not the back button is drawn.
 */
@Composable
private fun BackButton(
    showBack: Boolean = true,
    onBack: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 32.dp,
                    vertical = 16.dp,
                )
                .size(40.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            if (showBack) {
                CircularImageButton(
                    onClick = onBack,
                )
            }
        }
    }
}

/**
 * Renders the Idle state with empty callbacks, so the buttons in the preview do nothing when
 * tapped.
 */
@Preview
@Composable
fun ManualFlightTimerViewPreview() {
    EvtalixTheme {
        ManualFlightControlView(
            flightState = ManualDurationState.Idle,
            showBack = true,
            onStartNextFlight = {},
            onStartTimer = {},
            onStopTimer = {},
            onBack = {},
        )
    }
}

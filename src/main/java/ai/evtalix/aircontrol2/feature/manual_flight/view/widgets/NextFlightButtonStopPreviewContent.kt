/*
 * Shows NextFlightButton with a fixed InProgress state, so that look can be previewed; clicking
 * the button does nothing.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState

import androidx.compose.runtime.Composable

@Composable
fun NextFlightButtonStopPreviewContent() {
    val waiting = ManualDurationState.InProgress(1_000_000L)
    NextFlightButton(flightState = waiting, onClick = {})

}

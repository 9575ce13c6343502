/*
 * Shows NextFlightButton with a fixed Complete state for previewing; the button is wired to a
 * no-op click handler.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState

import androidx.compose.runtime.Composable

@Composable
fun NextFlightButtonNextPreviewContent() {
    val waiting = ManualDurationState.Complete(200_000L)
    NextFlightButton(flightState = waiting, onClick = {})

}

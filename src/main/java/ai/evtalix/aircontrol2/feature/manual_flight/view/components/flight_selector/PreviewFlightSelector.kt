/*
 * Supplies fixed data so a flight selector can render without real services. Every flow is created
 * once with a constant value, and neither callback changes it, so the view always sees the same
 * state, no pending event and a ready drone.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector

import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorInputEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorState
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewFlightSelector : FlightSelectorListener {
    /**
     * The flow is built with AIR_CONTROL, every FlightMethod entry, two installed apps, and then
     * an app whose values match the first listed one, followed by true.
     */
    override val state: StateFlow<FlightSelectorState> = MutableStateFlow(
        FlightSelectorState(
            FlightMethod.AIR_CONTROL,
            FlightMethod.entries.toList(),
            listOf(
                FlightApp.InstalledApp(
                    SupportedFlightApp.AUTEL_EXPLORER,
                    "Autel",
                    "autel.drone",
                    null
                ),
                FlightApp.InstalledApp(
                    SupportedFlightApp.AUTEL_EXPLORER,
                    "DJI Fly",
                    "com.dji.go.v5",
                    null
                )
            ),
            FlightApp.InstalledApp(
                SupportedFlightApp.AUTEL_EXPLORER,
                "Autel",
                "autel.drone",
                null
            ),
            true
        )
    )

    /**
     * Starting as consumed() means no one-shot event ever fires in this stub.
     */
    override val event: StateFlow<StateEventWithContent<FlightSelectorEvent>> =
        MutableStateFlow(consumed())

    override val droneReady: StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * This is left empty because event never becomes triggered, so there is nothing to reset.
     */
    override fun onConsumeEvent() {
    }

    override fun onEvent(event: FlightSelectorInputEvent) {
    }
}

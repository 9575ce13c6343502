/*
 * Declares what a flight selector view reads and calls: three observable flows for selector state,
 * a pending one-shot event and drone readiness, plus input and event-consumption callbacks.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector

import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorInputEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorState
import de.palm.composestateevents.StateEventWithContent
import kotlinx.coroutines.flow.StateFlow

interface FlightSelectorListener {
    val state: StateFlow<FlightSelectorState>
    val event: StateFlow<StateEventWithContent<FlightSelectorEvent>>
    val droneReady: StateFlow<Boolean>

    /**
     * The default body ignores input, so implementers need not override it.
     */
    fun onEvent(event: FlightSelectorInputEvent) {}

    fun onConsumeEvent()
}

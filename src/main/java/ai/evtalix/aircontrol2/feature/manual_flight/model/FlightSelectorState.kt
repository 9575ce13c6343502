/*
 * Immutable snapshot of the flight selector UI.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

/**
 * Every field has a default, so `FlightSelectorState()` gives empty lists, a collapsed dropdown
 * and no selected app.
 */
data class FlightSelectorState(
    val selectedMethod: FlightMethod = FlightMethod.AIR_CONTROL,
    val flightMethods: List<FlightMethod> = emptyList(),
    val supportedFlightApps: List<FlightApp> = emptyList(),
    val selectedFlightApp: FlightApp? = null,
    val appDropdownExpanded: Boolean = false,
)

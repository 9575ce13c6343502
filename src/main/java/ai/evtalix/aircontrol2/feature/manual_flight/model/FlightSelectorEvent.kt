/*
 * Sealed set of outcomes a flight selector emits, so an exhaustive `when` handles exactly these
 * five cases.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class FlightSelectorEvent {

    data object ToConnectAircraft: FlightSelectorEvent()
    data object ToManualFlight: FlightSelectorEvent()
    data object ToLogUpload: FlightSelectorEvent()
    /**
     * Unlike the other navigation cases, this one carries the app to open.
     */
    data class ToExternalFlight(val supportedFlightApp: SupportedFlightApp): FlightSelectorEvent()
    data class Error(val error: FlightSelectorError): FlightSelectorEvent()

}

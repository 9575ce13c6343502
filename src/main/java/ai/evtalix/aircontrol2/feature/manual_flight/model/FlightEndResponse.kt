/*
 * Result of ending a flight: the log data on success, otherwise the errors found.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class FlightEndResponse {
    data class Success(val manualLogData: ManualLogData) : FlightEndResponse()
    data class Error(val errors: List<FlightEndError>) : FlightEndResponse()
}

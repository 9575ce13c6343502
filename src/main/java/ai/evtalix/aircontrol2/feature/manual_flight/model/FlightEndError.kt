package ai.evtalix.aircontrol2.feature.manual_flight.model

/**
 * Why a manual flight can't be ended yet.
 */
sealed class FlightEndError {
    data object InvalidDuration : FlightEndError()
    data object InvalidSessionId : FlightEndError()
    data object InvalidAircraft : FlightEndError()
    data object InvalidPositions : FlightEndError()
}

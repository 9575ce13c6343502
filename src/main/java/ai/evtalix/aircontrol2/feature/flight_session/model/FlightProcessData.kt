package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState

/**
 *  Will contain all the response from flight process
 */
data class FlightProcessData(
    val state: FlightProcessState = FlightProcessState.PRE_FLIGHT
)

package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightSessionStatusDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

/**
 * Moves the session to a new status, written under the JSON key status.
 */
data class FlightSessionStatusEventDataDto(
    val status: GetFlightSessionStatusDto
) : ICreateFlightSessionEventDataDto

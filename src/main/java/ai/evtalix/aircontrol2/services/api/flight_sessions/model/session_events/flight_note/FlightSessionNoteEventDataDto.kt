package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.flight_note

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

/**
 * A note on one flight of the session.
 */
data class FlightSessionNoteEventDataDto(
    val flight_uuid: String,
    val note: String,
) : ICreateFlightSessionEventDataDto

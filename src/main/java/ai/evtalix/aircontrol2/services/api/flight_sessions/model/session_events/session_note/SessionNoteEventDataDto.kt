/*
 * Holds the free-text notes of a session note event, as one kind of session event data.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.session_note

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

data class SessionNoteEventDataDto(
    val notes: String
) : ICreateFlightSessionEventDataDto

package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common

/**
 * A flight session event, sent to the API and stored as JSON until it is. The property names are
 * the JSON keys FlightSessionEventSerializer reads back. timestamp is in seconds.
 */
data class CreateFlightSessionEventDto(
    val flight_session_uuid: String,
    val type: FlightSessionEventTypeDto?,
    val timestamp: Long,
    val data: ICreateFlightSessionEventDataDto,
)

package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common

/**
 * The data payload of a flight session event. FlightSessionEventSerializer picks the concrete
 * class from the event type and the payload's keys.
 */
interface ICreateFlightSessionEventDataDto

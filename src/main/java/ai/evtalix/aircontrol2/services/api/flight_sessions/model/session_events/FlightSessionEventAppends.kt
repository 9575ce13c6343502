package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events

/**
 * The event call's reply is not read, so no relations are asked for.
 */
object FlightSessionEventAppends {
    val appends: List<String> = emptyList()
}

package ai.evtalix.aircontrol2.services.api.flight_sessions.model.create_session

/**
 * The create call's reply is not read, so no relations are asked for.
 */
object CreateFlightSessionAppends {
    val appends: List<String> = emptyList()
}

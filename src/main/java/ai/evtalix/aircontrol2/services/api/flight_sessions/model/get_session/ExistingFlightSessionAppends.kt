package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session

/**
 * Relations GetFlightSessionDto reads besides its own fields.
 */
object ExistingFlightSessionAppends {
    val appends: List<String> = listOf(
        "mission",
        "flights",
        "location",
        "workflow_executions",
    )
}

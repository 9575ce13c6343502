package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow

/**
 * Relations the profile call asks for so that it returns the role's workflow and the user's flight
 * sessions.
 */
object EvtalixFlightSessionDataDefaults {
    val appends: List<String> = listOf(
        "role",
        "role.workflow",
        "role.workflow.workflow_steps",
        "flight_sessions",
    )
}

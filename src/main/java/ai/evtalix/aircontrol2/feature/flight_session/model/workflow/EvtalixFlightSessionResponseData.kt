/*
 * The profile's role and its flight session list, either possibly null.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.workflow

data class EvtalixFlightSessionResponseData(
    val role: EvtalixFlightSessionRoleData?,
    val flightSessions: List<EvtalixExistingFlightSession?>?,
)

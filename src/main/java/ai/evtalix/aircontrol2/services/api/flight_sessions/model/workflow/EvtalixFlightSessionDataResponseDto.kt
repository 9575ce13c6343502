package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow

/**
 * The profile with its role and flight sessions. Null sessions stay null entries.
 */
data class EvtalixFlightSessionDataResponseDto(
    val role: EvtalixFlightSessionDataRoleDto?,
    val flight_sessions: List<EvtalixFlightSessionDataDto?>?,
)

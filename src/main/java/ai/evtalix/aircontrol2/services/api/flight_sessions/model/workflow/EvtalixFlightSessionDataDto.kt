package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightSessionStatusDto

/**
 * A flight session of the profile. status is always sent; the other keys may be absent.
 */
data class EvtalixFlightSessionDataDto(
    val uuid: String?,
    val status: GetFlightSessionStatusDto,
    val started_at: Long?,
    val ended_at: Long?,
    val origin_system: String?,
    val origin_method: String?,
    val origin_env: String?,
    val location: EvtalixFlightSessionDataLocationDto?,
    val user_id: Int?,
    val mission_uuid: String?,
    val workflow_id: Int?,
)

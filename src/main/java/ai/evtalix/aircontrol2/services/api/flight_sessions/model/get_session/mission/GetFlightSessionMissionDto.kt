package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.mission

import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto

/**
 * The mission a flight session belongs to. status, starts_at and user_supplied_workflow are always
 * sent.
 */
data class GetFlightSessionMissionDto(
    val id: Int?,
    val uuid: String?,
    val title: String?,
    val status: MissionStateOptionsDto,
    val starts_at: Long,
    val stops_at: Long?,
    val timezone: String?,
    val updated_at: Long?,
    val created_at: Long?,
    val workflow_id: Int?,
    val account_id: Int?,
    val user_supplied_workflow: Boolean,
)

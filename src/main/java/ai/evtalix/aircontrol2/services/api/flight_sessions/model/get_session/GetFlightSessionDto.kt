package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.ExistingWorkflowExecutionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.mission.GetFlightSessionMissionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataLocationDto

/**
 * An existing flight session as the API returns it. The snake_case property names are the JSON
 * keys; any key may be absent and leave its field null.
 */
data class GetFlightSessionDto(
    val id: Int?,
    val uuid: String?,
    val status: GetFlightSessionStatusDto?,
    val started_at: Long?,
    val ended_at: Long?,
    val origin_system: String?,
    val origin_method: String?,
    val origin_env: String?,
    val user_id: Int?,
    val workflow_id: Int?,
    val account_id: Int?,
    val mission_uuid: String?,
    val mission: GetFlightSessionMissionDto?,
    val flights: List<GetFlightDto>?,
    val location: EvtalixFlightSessionDataLocationDto?,
    val workflow_executions: List<ExistingWorkflowExecutionDto?>?,
)

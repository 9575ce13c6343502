package ai.evtalix.aircontrol2.feature.flight_session.model.get_session

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.mission.GetFlightSessionMission

/**
 * A flight session as the server returns it. flightCount is the number of its flights, null when
 * the server sent none.
 */
data class GetFlightSession(
    val id: Int?,
    val uuid: String?,
    val status: GetFlightSessionStatus?,
    val started_at: Long?,
    val ended_at: Long?,
    val origin_system: String?,
    val origin_method: String?,
    val origin_env: String?,
    val user_id: Int?,
    val workflow_id: Int?,
    val account_id: Int?,
    val mission_uuid: String?,
    val mission: GetFlightSessionMission?,
    val flightCount: Int?,
    val location: EvtalixFlightSessionDataLocation?,
    val workflow_executions: List<ExistingWorkflowExecution?>?,
)

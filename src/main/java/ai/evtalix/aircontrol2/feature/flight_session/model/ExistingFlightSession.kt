package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.mission.GetFlightSessionMission
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow

/**
 * An open session the user can resume. missionWorkflow is the mission's default workflow, null for
 * a stand-alone session.
 */
data class ExistingFlightSession(
    val status: GetFlightSessionStatus?,
    val type: FlightSessionType,
    val mission: GetFlightSessionMission?,
    val missionWorkflow: Workflow?,
)

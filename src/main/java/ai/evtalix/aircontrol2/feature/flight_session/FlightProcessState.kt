/*
 * Maps a flight session's status, plus the session's workflow executions, to the local process
 * stage, or to null when the status has no stage. A POST_FLIGHT status is first checked against
 * the session's post-flight workflow execution: if that execution is complete, the result is
 * FLIGHT_REVIEW instead of POST_FLIGHT. No path in this mapping returns COMPLETE.
 */
package ai.evtalix.aircontrol2.feature.flight_session

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType

enum class FlightProcessState {
    PRE_FLIGHT,
    FLIGHT,
    POST_FLIGHT,
    FLIGHT_REVIEW,
    COMPLETE,
    ;

    companion object {
        fun fromFlightSessionStatus(
            status: GetFlightSessionStatus?,
            existingSession: GetFlightSession?
        ): FlightProcessState? {
            if (status == null) return null

            // Only the POST_FLIGHT status looks at executions. The first execution whose section
            // is POST_FLIGHT is used, and null entries are skipped. A null session, a null list or
            // no matching execution all give false.
            val hasCompletedPostFlightStep = if (status == GetFlightSessionStatus.POST_FLIGHT) {
                val postFlightWorkflowExecution: ExistingWorkflowExecution? = existingSession?.workflow_executions?.firstOrNull {
                    it?.section == WorkflowStepSectionType.POST_FLIGHT
                }
                // The comparison with true turns a null isComplete into false.
                postFlightWorkflowExecution?.isComplete == true
            } else false

            if (hasCompletedPostFlightStep) {
                return FLIGHT_REVIEW
            }

            // Because status is non-null here, this when covers the enum without an else. Adding a
            // new status makes this line fail to compile until it is mapped. PLANNING, COMPLETE
            // and CANCELED map to null.
            return when(status) {
                GetFlightSessionStatus.PLANNING -> null
                GetFlightSessionStatus.PRE_FLIGHT -> PRE_FLIGHT
                GetFlightSessionStatus.FLYING -> FLIGHT
                GetFlightSessionStatus.POST_FLIGHT -> POST_FLIGHT
                GetFlightSessionStatus.COMPLETE -> null
                GetFlightSessionStatus.CANCELED -> null
            }
        }
    }
}

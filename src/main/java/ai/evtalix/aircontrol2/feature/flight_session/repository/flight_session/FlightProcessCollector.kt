/*
 * Reacts to each emitted flight process state by updating the pages and session status held in the
 * repository passed in. For pre-flight and post-flight it narrows all pages to that section and
 * restores that section's last completed task. Every other state clears the pages. If the account
 * is authenticated, it then maps the state to a session status and sends it for the current
 * session. Nothing happens when there is no current session or it has no uuid.
 */
package ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session

import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects flight process changes and updates the pages and the session status.
 */
internal class FlightProcessCollector<T>(private val imp: FlightSessionRepositoryImp) :
    FlowCollector<FlightProcessData> {

    override suspend fun emit(flightProcessData: FlightProcessData) {
        // Nothing to update without a current session.
        val flightSession = imp.currentFlightSession.value ?: return
        // Both checks come before any update, so a session without a uuid leaves the pages
        // untouched as well.
        val uuid = flightSession.uuid ?: return

        val section = when (flightProcessData.state) {
            FlightProcessState.PRE_FLIGHT -> WorkflowStepSectionType.PRE_FLIGHT
            FlightProcessState.POST_FLIGHT -> WorkflowStepSectionType.POST_FLIGHT
            else -> null
        }
        if (section != null) {
            val newPages = imp.allPages.filter { it.section == section }
            val lastTaskCompleted: Int? = when (section) {
                WorkflowStepSectionType.PRE_FLIGHT
                -> imp.modifiedWorkflowMap.lastCompletedPreFlightTask

                WorkflowStepSectionType.POST_FLIGHT
                -> imp.modifiedWorkflowMap.lastCompletedPostFlightTask
                else -> null
            }
            imp.setLastCompletedWorkflowTask(lastTaskCompleted)
            imp._pages.value = newPages
        } else {
            // Flight, review and complete states have no workflow pages to show.
            imp._pages.value = listOf()
        }
        if (imp.evtalixAccountRepository.authenticated.value) {
            // This when has no else branch, so each FlightProcessState must be mapped here or the
            // code will not compile.
            val statusAction = when (flightProcessData.state) {
                FlightProcessState.PRE_FLIGHT
                -> GetFlightSessionStatus.PRE_FLIGHT

                FlightProcessState.POST_FLIGHT
                -> GetFlightSessionStatus.POST_FLIGHT

                FlightProcessState.FLIGHT_REVIEW
                -> null // Review sends no status
                FlightProcessState.FLIGHT
                -> GetFlightSessionStatus.FLYING

                FlightProcessState.COMPLETE
                -> GetFlightSessionStatus.COMPLETE
            }
            if (statusAction != null)
                imp.sendStatusEvent(uuid, statusAction)

        }

    }
}

package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixExistingFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow

/**
 * The profile's workflow and its open sessions. workflowError is the message to show when no
 * workflow could be loaded.
 */
data class FlightSessionSetupData(
    val workflow: Workflow?,
    val existingSessions: List<EvtalixExistingFlightSession>?,
    val workflowError: String?,
)

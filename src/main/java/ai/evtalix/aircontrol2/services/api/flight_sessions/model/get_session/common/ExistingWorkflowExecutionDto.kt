package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepSectionTypeDto

/**
 * One section of a workflow run. Steps of an unknown type are read as null entries.
 */
data class ExistingWorkflowExecutionDto(
    val id: Int?,
    val is_complete: Boolean?,
    val section: WorkflowStepSectionTypeDto?,
    val steps: List<IWorkflowExecutionStepDto?>?,
)

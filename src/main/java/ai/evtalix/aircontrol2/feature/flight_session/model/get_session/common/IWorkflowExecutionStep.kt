package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType

/**
 * An executed workflow step of a session: a checklist or a risk assessment.
 */
interface IWorkflowExecutionStep {
    val workflow_step_id: Int?
    val type: WorkflowStepType?
    val is_complete: Boolean?
}

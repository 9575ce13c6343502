package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.IWorkflowExecutionStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepTypeDto

/**
 * A risk assessment step of a workflow run, with the answer given to each question.
 */
data class ExistingRiskAssessmentStepDto(
    val items: List<ExistingRiskAssessmentItemDto?>?,
    val workflow_step_id: Int?,
    val workflow_version: Int?,
    val type: WorkflowStepTypeDto?,
    val is_complete: Boolean?,
    val title: String?,
    val version: Int?,
    val required: Boolean?,
    val completed_at: Long?,
    val execution_id: Int?,
    val execution_template_id: Int?,
    val original_id: Int?,
    val risk_score: Int?,
) : IWorkflowExecutionStepDto

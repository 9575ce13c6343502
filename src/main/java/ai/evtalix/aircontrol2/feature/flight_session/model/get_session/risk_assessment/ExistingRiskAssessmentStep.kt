package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType

/**
 * An executed risk assessment step. execution_template_id is the id of the assessment that was
 * run.
 */
data class ExistingRiskAssessmentStep(
    val items: List<ExistingRiskAssessmentItem?>?,
    override val workflow_step_id: Int?,
    val workflow_version: Int?,
    override val type: WorkflowStepType?,
    override val is_complete: Boolean?,
    val title: String?,
    val version: Int?,
    val required: Boolean?,
    val completed_at: Long?,
    val execution_id: Int?,
    val execution_template_id: Int?,
    val original_id: Int?,
    val risk_score: Int?,
) : IWorkflowExecutionStep

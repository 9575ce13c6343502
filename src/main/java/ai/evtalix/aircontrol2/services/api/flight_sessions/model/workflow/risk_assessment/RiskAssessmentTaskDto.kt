/*
 * A risk assessment task of a workflow step, chosen by the step type. Unlike ChecklistTaskDto, its
 * items and answers are typed as non-null.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.IWorkflowStepTaskDto

data class RiskAssessmentTaskDto(
    val id: Int,
    val account_id: Int?,
    val title: String?,
    val original_id: Int?,
    val version: Int?,
    val created_at: Long?,
    val updated_at: Long?,
    val retired: Boolean?,
    val items: List<RiskAssessmentTaskItemDto>?,
) : IWorkflowStepTaskDto

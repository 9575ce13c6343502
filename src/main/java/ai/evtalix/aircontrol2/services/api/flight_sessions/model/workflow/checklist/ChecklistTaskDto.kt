package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.IWorkflowStepTaskDto

/**
 * A checklist. Null items stay null entries, so positions line up with the response.
 */
data class ChecklistTaskDto(
    val id: Int,
    val account_id: Int?,
    val title: String?,
    val original_id: Int?,
    val version: Int?,
    val created_at: Long?,
    val updated_at: Long?,
    val retired: Boolean?,
    val items: List<ChecklistTaskItemDto?>?,
) : IWorkflowStepTaskDto

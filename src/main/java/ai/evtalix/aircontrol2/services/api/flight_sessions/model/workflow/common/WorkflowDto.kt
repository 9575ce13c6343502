/*
 * A workflow with its steps; null entries stay in workflow_steps, and every field may be null.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common

data class WorkflowDto(
    val id: Int?,
    val title: String?,
    val missions_enabled: Boolean?,
    val missions_required: Boolean?,
    val version: Int?,
    val created_at: Long?,
    val updated_at: Long?,
    val workflow_steps: List<WorkflowStepDto?>?,
)

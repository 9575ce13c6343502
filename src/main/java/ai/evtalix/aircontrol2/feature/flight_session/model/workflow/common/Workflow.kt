package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common

/**
 * A workflow and its steps. Stored as Gson JSON, so the field names are the stored keys.
 */
data class Workflow(
    val id: Int?,
    val title: String?,
    val missions_enabled: Boolean?,
    val missions_required: Boolean?,
    val version: Int?,
    val created_at: Long?,
    val updated_at: Long?,
    val workflow_steps: List<WorkflowStep?>?,
)

package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common

/**
 * Built by WorkflowTaskDtoDeserializer, which reads each field from its snake_case key. Only id is
 * required. workflow_step_id is the step's uuid, apart from the numeric id.
 */
data class WorkflowStepDto(
    val id: Int,
    val workflow_id: Int?,
    val required: Boolean?,
    val type: WorkflowStepTypeDto?,
    val type_id: Int?,
    val title: String?,
    val section: WorkflowStepSectionTypeDto?,
    val step_priority: Int?,
    val section_priority: Int?,
    val task: IWorkflowStepTaskDto?,
    val workflow_step_id: String?,
)

package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common

import com.google.gson.annotations.SerializedName

/**
 * One step of a workflow. Gson reads and writes it through WorkflowTaskDeserializer, so the task
 * keeps its concrete class.
 */
data class WorkflowStep(
    val id: Int,
    val workflow_id: Int?,
    val required: Boolean?,
    @SerializedName("type")
    val stepType: WorkflowStepType?,
    val type_id: Int?,
    val title: String?,
    val section: WorkflowStepSectionType?,
    val step_priority: Int?,
    val section_priority: Int?,
    val task: IWorkflowStepTask?,
    val workflow_step_id: String?,
)

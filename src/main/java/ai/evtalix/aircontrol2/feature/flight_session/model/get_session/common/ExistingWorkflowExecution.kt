package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import com.google.gson.annotations.SerializedName

/**
 * The executed steps of one workflow section. Stored as Gson JSON, with the key "is_complete".
 */
data class ExistingWorkflowExecution(
    val id: Int?,
    @SerializedName("is_complete")
    val isComplete: Boolean?,
    val section: WorkflowStepSectionType?,
    val steps: List<IWorkflowExecutionStep?>?,
)

package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.IWorkflowStepTask
import com.google.gson.annotations.SerializedName

/**
 * Gson reads this from the step's "task" object, hence the server's key names.
 */
data class ChecklistTask(
    val id: Int?,
    @SerializedName("account_id")
    val accountId: Int?,
    val title: String?,
    @SerializedName("original_id")
    val originalId: Int?,
    val version: Int?,
    @SerializedName("created_at")
    val createdAt: Long?,
    @SerializedName("updated_at")
    val updatedAt: Long?,
    val retired: Boolean?,
    val items: List<ChecklistTaskItem?>?,
) : IWorkflowStepTask

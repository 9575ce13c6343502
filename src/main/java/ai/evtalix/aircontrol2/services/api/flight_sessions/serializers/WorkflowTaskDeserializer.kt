/*
 * Builds a WorkflowStep from a JSON step object: the "type" field, lowercased, picks the task
 * class, the "task" sub-object is parsed into it with a separate Gson, and the remaining top-level
 * fields are copied onto the step. Plain and choice variants of a kind share one task class. An
 * unknown type returns null, while a missing "task" only leaves the step's task null.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.serializers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.IWorkflowStepTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.util.ext.asNullableBoolean
import ai.evtalix.aircontrol2.util.ext.asNullableInt
import ai.evtalix.aircontrol2.util.ext.asNullableJson
import ai.evtalix.aircontrol2.util.ext.asNullableString

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class WorkflowTaskDeserializer : JsonDeserializer<WorkflowStep> {

    companion object {
        private const val TAG = "WorkflowTaskDeserialize"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WorkflowStep? {
        if (json == null) {
            throw NullPointerException("Json is null")
        }
        // Lowercasing makes "CHECKLIST" and "checklist" map alike; a missing "type" key throws
        // here instead of returning null.
        val ty = WorkflowStepType.from(json.asJsonObject["type"].asString.lowercase())
            ?: return null
        val gson = Gson()

        val taskObject: IWorkflowStepTask? = when (ty) {
            WorkflowStepType.CHECKLIST,
            WorkflowStepType.CHECKLIST_CHOICE -> {
                // With no "task" key, the task is null but the step is still returned.
                json.asNullableJson()?.get("task")?.let {
                    gson.fromJson(
                        it,
                        ChecklistTask::class.java
                    )
                }
            }

            WorkflowStepType.RISK_ASSESSMENT,
            WorkflowStepType.RISK_ASSESSMENT_CHOICE -> {
                json.asNullableJson()?.get("task")?.let {
                    gson.fromJson(it, RiskAssessmentTask::class.java)
                }
            }

            else -> return null
        }


        val obj = json.asJsonObject
        val sects = obj["section"]
        // Logs the raw section value once for every step parsed.
        Log.d(TAG, "deserialize: Workflow Sections: $sects")


        // "id" is mandatory: a missing key throws here, while the fields below become null when
        // absent.
        val workflowStepId = obj["id"].asInt
        val workflowId = obj["workflow_id"]?.asNullableInt()
        val isRequired = obj["required"]?.asNullableBoolean()
        val stepTypeId = obj["type_id"]?.asNullableInt()
        val title = obj["title"]?.asNullableString()
        // A missing or null section is passed on as an empty string, so the step's section is
        // whatever from returns for that.
        val section = WorkflowStepSectionType.from(obj["section"]?.asNullableString() ?: "")
        val stepPriority = obj["step_priority"]?.asNullableInt()
        val sectionPriority = obj["section_priority"]?.asNullableInt()
        // The string workflow_step_id is stored separately from the integer id read above.
        val uuid = obj["workflow_step_id"]?.asNullableString()

        return WorkflowStep(
            id = workflowStepId,
            workflow_id = workflowId,
            required = isRequired,
            stepType = ty,
            type_id = stepTypeId,
            title = title,
            section = section,
            step_priority = stepPriority,
            section_priority = sectionPriority,
            task = taskObject,
            workflow_step_id = uuid
        )
    }
}

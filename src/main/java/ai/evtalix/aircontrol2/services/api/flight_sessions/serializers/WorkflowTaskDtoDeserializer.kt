/*
 * Turns a workflow step JSON object into a WorkflowStepDto for Gson, picking the concrete task
 * class from the step's "type" field. The type is resolved first. Then the nested "task" object is
 * parsed as a ChecklistTaskDto or a RiskAssessmentTaskDto. Finally the top-level fields are copied
 * into the DTO. Steps whose type is none of the four checklist or risk-assessment variants give
 * null instead of a step.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.serializers

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist.ChecklistTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.IWorkflowStepTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepSectionTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentTaskDto
import ai.evtalix.aircontrol2.util.ext.asNullableBoolean
import ai.evtalix.aircontrol2.util.ext.asNullableInt
import ai.evtalix.aircontrol2.util.ext.asNullableString

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class WorkflowTaskDtoDeserializer : JsonDeserializer<WorkflowStepDto> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): WorkflowStepDto? {
        Log.d(TAG, "deserialize: json null: ${json == null}")
        // A null element is treated as an error rather than as an absent step, so Gson callers see
        // an exception.
        if (json == null) throw NullPointerException("Json is null")
        val type = WorkflowStepTypeDto.from(json.asJsonObject["type"].asString)
        // A fresh default Gson is used for the nested task, so this deserializer is not applied to
        // it and the task classes are bound by plain reflection.
        val gson = Gson()
        // Only the checklist and risk-assessment types build a step. Any other type returns null
        // from the whole method, not just a null task.
        val taskDto: IWorkflowStepTaskDto? = when (type) {
            WorkflowStepTypeDto.CHECKLIST, WorkflowStepTypeDto.CHECKLIST_CHOICE -> {
                val taskElement = json.asJsonObject.get("task")
                // A JSON null task gives a step with task set to null rather than failing.
                if (taskElement.isJsonNull) null
                else gson.fromJson(taskElement, ChecklistTaskDto::class.java)
            }

            WorkflowStepTypeDto.RISK_ASSESSMENT, WorkflowStepTypeDto.RISK_ASSESSMENT_CHOICE -> {
                val taskElement = json.asJsonObject.get("task")
                if (taskElement.isJsonNull) null
                else gson.fromJson(taskElement, RiskAssessmentTaskDto::class.java)
            }

            else -> return null
        }
        // id is read with asInt, so it must be present. When section is missing or null, an empty
        // string is passed to WorkflowStepSectionTypeDto.from.
        return with(json.asJsonObject) {
            WorkflowStepDto(
                id = get("id").asInt,
                workflow_id = get("workflow_id").asNullableInt(),
                required = get("required").asNullableBoolean(),
                type = type,
                type_id = get("type_id").asNullableInt(),
                title = get("title").asNullableString(),
                section = WorkflowStepSectionTypeDto.from(
                    get("section").asNullableString() ?: ""
                ),
                step_priority = get("step_priority").asNullableInt(),
                section_priority = get("section_priority").asNullableInt(),
                task = taskDto,
                workflow_step_id = get("workflow_step_id")?.asNullableString())
        }
    }

    companion object {
        private const val TAG = "WorkflowTaskDtoDeserialize"
    }
}

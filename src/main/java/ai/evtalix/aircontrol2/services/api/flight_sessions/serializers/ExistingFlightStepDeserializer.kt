/*
 * Turns a JSON step object into a checklist or risk-assessment step by reading its "type" field
 * and handing the whole object to a fresh Gson for the matching concrete class. A missing or
 * unrecognized type yields null instead of an exception. CHECKLIST_CHOICE and
 * RISK_ASSESSMENT_CHOICE also fall to null here.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.serializers

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.checklist.ExistingChecklistStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.IWorkflowExecutionStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment.ExistingRiskAssessmentStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepTypeDto

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ExistingFlightStepDeserializer : JsonDeserializer<IWorkflowExecutionStepDto> {

    companion object {
        private const val TAG  = "ExistingFlightStepDeser"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IWorkflowExecutionStepDto? {
        if (json == null) {
            throw NullPointerException("Json is null")
        }
        // asJsonObject throws if the element is not a JSON object, for example an array.
        val obj = json.asJsonObject
        val type = obj.get("type")
        if (type == null) {
            return null
        }

        // Root of step object, to dispatch to actual deserializer
        val deserType = WorkflowStepTypeDto.from(type.asString)
        // A separate Gson is used rather than the context, so adapters registered on the calling
        // Gson are not applied to the step's nested fields.
        val gson = Gson ()
        return when (deserType){
            WorkflowStepTypeDto.CHECKLIST -> gson.fromJson (json, ExistingChecklistStepDto::class.java)
            WorkflowStepTypeDto.RISK_ASSESSMENT -> gson.fromJson (json, ExistingRiskAssessmentStepDto::class.java)
            else -> {
                return null
            }
        }
    }
}

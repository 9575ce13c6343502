/*
 * Converts WorkflowStep objects to and from JSON with one shared Gson instance that uses
 * WorkflowTaskDeserializer when reading WorkflowStep values. The instance is built once in the
 * object's init block, before either conversion method can run.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.services.api.flight_sessions.serializers.WorkflowTaskDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object WorkflowStepHelper {
    // Use GSON to handle serialization and deserialization of objects
    private val gson: Gson

    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(WorkflowStep::class.java, WorkflowTaskDeserializer())
        gson = gsonBuilder.create()
    }

    fun convertWorkflowStepToJSON(workflowStep: WorkflowStep?): String {
        // A null step serializes to the JSON literal null rather than throwing.
        return gson.toJson(workflowStep)
    }

    fun convertJSONToWorkflowStep(json: String?): WorkflowStep? {
        var result: WorkflowStep? = null
        try {
            result = gson.fromJson(json, WorkflowStep::class.java)
        } catch (exception: Exception) {
            // invalid JSON yields null
        }
        return result
    }
}

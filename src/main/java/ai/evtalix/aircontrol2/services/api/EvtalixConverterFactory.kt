/*
 * Builds the Gson-backed Retrofit converter for Evtalix API bodies, with custom handling for
 * workflow step DTOs and Mapbox GeoJSON features.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.feature.incidents.room.mappers.FeatureTypeAdapter
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.IWorkflowExecutionStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.serializers.ExistingFlightStepDeserializer
import ai.evtalix.aircontrol2.services.api.flight_sessions.serializers.WorkflowTaskDtoDeserializer
import com.google.gson.GsonBuilder
import com.mapbox.geojson.Feature
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object EvtalixConverterFactory {
    fun create(): Converter.Factory {
        val gsonBuilder = GsonBuilder().apply {
            // Null properties are written as JSON null instead of being left out of request
            // bodies.
            serializeNulls()
            // registerTypeAdapter matches only the exact declared type, so a field must be typed
            // as one of these classes for its custom deserializer to run.
            registerTypeAdapter(
                WorkflowStepDto::class.java,
                WorkflowTaskDtoDeserializer()
            )
            registerTypeAdapter(
                IWorkflowExecutionStepDto::class.java,
                ExistingFlightStepDeserializer()
            )
            registerTypeAdapter(Feature::class.java, FeatureTypeAdapter())
        }
        return GsonConverterFactory.create(gsonBuilder.create())
    }
}

/*
 * Room type converters that store a mission's nested values as JSON text columns and read them
 * back. Room chooses a pair by its parameter and return types, so each value type has one encoder
 * and one decoder. The address, aircraft, airspace, weather, area, battery and meta values use the
 * shared kotlinx Json instance, while participants, workflows, status values and flight sessions
 * use Gson. The flight-session decoder walks the JSON tree by hand and keeps only the step types
 * it recognises.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.converters

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.mission.model.MissionDownloadStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionUploadStatus
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAddressEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAircraftEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAreaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionBatteryEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionMetaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionParticipantEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity
import ai.evtalix.aircontrol2.services.api.flight_sessions.serializers.WorkflowTaskDeserializer

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object EvtalixMissionConverter {
    /**
     * Shared by all the kotlinx-based converters; ignoreUnknownKeys lets stored JSON that carries
     * extra fields still decode instead of throwing.
     */
    private val jsonConverter = Json { ignoreUnknownKeys = true }

    /**
     * A null address encodes to the text null, and decoding that text gives null back, so the
     * column always holds a string.
     */
    @TypeConverter
    fun convertEvtalixMissionAddressEntityToJsonString(field: EvtalixMissionAddressEntity?): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionAddressEntity(field: String): EvtalixMissionAddressEntity? {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixMissionAircraftEntityToJsonString(field: List<EvtalixMissionAircraftEntity>): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionAircraftEntity(field: String): List<EvtalixMissionAircraftEntity> {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixMissionAirspaceEntityToJsonString(field: EvtalixMissionAirspaceEntity?): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionAirspaceEntity(field: String): EvtalixMissionAirspaceEntity? {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixMissionAirspaceWeatherEntityToJsonString(field: EvtalixMissionAirspaceWeatherEntity?): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionAirspaceWeatherEntity(field: String): EvtalixMissionAirspaceWeatherEntity? {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixMissionAreaEntityToJsonString(field: EvtalixMissionAreaEntity?): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionAreaEntity(field: String): EvtalixMissionAreaEntity? {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixMissionBatteryEntityToJsonString(field: List<EvtalixMissionBatteryEntity>): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionBatteryEntity(field: String): List<EvtalixMissionBatteryEntity> {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixMissionMetaToJsonString(field: EvtalixMissionMetaEntity?): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionMetaEntity(field: String): EvtalixMissionMetaEntity? {
        return jsonConverter.decodeFromString(field)
    }

    /**
     * Gson builds a new instance per call; each of these Gson converters keeps no state between
     * calls.
     */
    @TypeConverter
    fun convertEvtalixMissionParticipantEntityToJsonString(field: List<EvtalixMissionParticipantEntity>): String {

        return Gson().toJson(field)
    }

    @TypeConverter
    fun convertStringToEvtalixMissionParticipantEntity(field: String): List<EvtalixMissionParticipantEntity> {
        // The anonymous TypeToken subclass keeps the List element type at runtime; a plain List
        // class token would leave Gson producing maps instead of participant entities.
        return Gson().fromJson(field, object : TypeToken<List<EvtalixMissionParticipantEntity>>() {}.type)
    }

    /**
     * Gson writes a null workflow as the text null, which convertStringToWorkflow reads back as
     * null.
     */
    @TypeConverter
    fun convertWorkflowToJsonString(field: Workflow?): String {
        val gson = GsonBuilder()
        gson.registerTypeAdapter(WorkflowStep::class.java, WorkflowTaskDeserializer())
        val builtGson = gson.create()
        return builtGson.toJson(field).toString()
    }

    @TypeConverter
    fun convertStringToWorkflow(field: String): Workflow? {
        // The adapter is registered for WorkflowStep, so every value of that declared type inside
        // the Workflow is handled by WorkflowTaskDeserializer rather than Gson's reflective
        // default.
        val gson = GsonBuilder()
        gson.registerTypeAdapter(WorkflowStep::class.java, WorkflowTaskDeserializer())
        return gson.create().fromJson(field, Workflow::class.java)
    }

    /**
     * Status values round-trip through Gson JSON text, and the matching decoders below parse that
     * text with the same class.
     */
    @TypeConverter
    fun convertMissionDownloadStatusToString(downloadStatus: MissionDownloadStatus): String? {
        return Gson().toJson(downloadStatus)
    }

    @TypeConverter
    fun convertMissionUploadStatusToString(uploadStatus: MissionUploadStatus): String? {
        return Gson().toJson(uploadStatus)
    }

    @TypeConverter
    fun convertStringToMissionDownloadStatus(downloadStatus: String): MissionDownloadStatus? {
        return Gson().fromJson(downloadStatus, MissionDownloadStatus::class.java)
    }

    @TypeConverter
    fun convertStringToMissionUploadStatus(uploadStatus: String): MissionUploadStatus? {
        return Gson().fromJson(uploadStatus, MissionUploadStatus::class.java)
    }

    /**
     * Unlike the other encoders, a null session stores a null column, not the text null.
     */
    @TypeConverter
    fun convertGetFlightSessionToString(session: ExistingWorkflowExecution?): String? {
        if (session == null) {
            return null
        }
        return Gson().toJson(session)
    }

    /**
     * Each step is sent to a concrete class chosen by its type field. A JSON key that is missing
     * for id, is_complete, section or a step's type causes an exception, because JsonObject
     * returns null for it before asInt, asBoolean or asString is called.
     */
    @TypeConverter
    fun convertStringSessionToString(session: String?): ExistingWorkflowExecution? {
        if (session == null) {
            return null
        }

        val gson = Gson()
        // The text is parsed into a JsonObject tree first so that each step's type can be read
        // before the step is mapped to a class.
        val sessionJSONObject = gson.fromJson(session, JsonObject::class.java)

        // If the steps key is absent, getAsJsonArray yields null, so steps stays null rather than
        // becoming an empty list.
        val stepsJSONArray = sessionJSONObject.getAsJsonArray("steps")
        // Steps of unknown type are skipped
        val steps: List<IWorkflowExecutionStep>? = stepsJSONArray?.let {
            it.mapNotNull { stepJSONElement ->
                val stepTypeString =
                    stepJSONElement.asJsonObject["type"].asString.lowercase()
                when (WorkflowStepType.from(stepTypeString)) {
                    WorkflowStepType.CHECKLIST -> {
                        // Gson is given the concrete class, so the fields of ExistingChecklistStep
                        // decide how the step object is mapped.
                        gson.fromJson(stepJSONElement, ExistingChecklistStep::class.java) as ExistingChecklistStep
                    }

                    WorkflowStepType.RISK_ASSESSMENT -> {
                        gson.fromJson(
                            stepJSONElement,
                            ExistingRiskAssessmentStep::class.java
                        ) as ExistingRiskAssessmentStep
                    }

                    else -> null
                }
            }
        }

        // The JSON uses snake_case keys, for example is_complete, which are read by name here and
        // passed to the camelCase constructor parameters.
        return ExistingWorkflowExecution(
            id = sessionJSONObject["id"].asInt,
            isComplete = sessionJSONObject["is_complete"].asBoolean,
            section = WorkflowStepSectionType.from(sessionJSONObject["section"].asString),
            steps = steps
        )
    }
}

/*
 * Builds a mission workflow by parsing server-shaped JSON through the app's Retrofit converter
 * factory and mapping the result with toWorkFlow. It then round-trips that workflow through
 * EvtalixMissionConverter's string functions and compares the result with the original. The JSON
 * holds one checklist step and one risk-assessment step, and their tasks have different shapes.
 * The round trip must therefore keep which task type each step carries, not only the plain fields.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.converters

import ai.evtalix.aircontrol2.feature.flight_session.mappers.toWorkFlow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.services.api.EvtalixConverterFactory
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowDto

import android.app.Application

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

import retrofit2.Retrofit

/**
 * Runs with a plain Application, so the app's own startup and Hilt graph play no part; Retrofit is
 * used only for its converter, and no request is made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvtalixMissionConverterTest {

    // A mission's default workflow, as the server sends it and the mission mapper takes it in.
    private val workflow = Retrofit.Builder()
        .baseUrl("https://api.vendor.example/")
        .addConverterFactory(EvtalixConverterFactory.create())
        .build()
        .responseBodyConverter<WorkflowDto>(WorkflowDto::class.java, arrayOf())
        .convert(
            """{"id": 5, "title": "Pre-flight", "version": 2, "workflow_steps": [
                {"id": 1, "type": "checklist_choice", "section": "pre_flight", "required": true, "workflow_step_id": "u1",
                 "task": {"id": 10, "title": "Props", "items": [{"title": "Check props", "position": 1, "id": "a"}]}},
                {"id": 2, "type": "risk_assessment", "section": "planning", "step_priority": 2,
                 "task": {"id": 20, "items": [{"id": "q", "question": "Wind?", "answers": [{"answer": "High", "score": 3, "id": "h"}]}]}}
            ]}""".toResponseBody("application/json".toMediaType())
        )!!
        .toWorkFlow()

    // Missions are kept offline in the app database; their workflow must come back whole, tasks included.
    @Test
    fun storedMissionWorkflowReadsBackWithItsTasks() {
        // Turns the mapped workflow into the string form that the converter stores and reads back.
        val stored = EvtalixMissionConverter.convertWorkflowToJsonString(workflow)
        // The non-null assertion makes a failed parse fail the test right here rather than at a
        // later check.
        val read = EvtalixMissionConverter.convertStringToWorkflow(stored)!!

        assertEquals(workflow, read)
        // Step order is kept: index 0 came from the checklist_choice step, and its task must
        // decode as a checklist task.
        assertTrue(read.workflow_steps!![0]!!.task is ChecklistTask)
        // Index 1 came from the risk_assessment step, whose task holds questions with scored
        // answers instead of checklist items.
        assertTrue(read.workflow_steps!![1]!!.task is RiskAssessmentTask)
    }
}

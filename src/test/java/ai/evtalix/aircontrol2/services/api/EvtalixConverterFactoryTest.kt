/*
 * Checks that JSON read through the Retrofit response converter from EvtalixConverterFactory comes
 * back as typed flight session DTOs. The read helper turns a JSON string into a response body and
 * passes it to the converter Retrofit picks for the requested class. One test covers a workflow
 * definition, where each step's task class follows the step's type field. The other covers a
 * resumed workflow run, whose step records are chosen by their own type field. A step the
 * converter cannot place becomes a null entry that keeps its position in the list.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.feature.flight_session.mappers.toWorkFlow
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.checklist.ExistingChecklistStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.ExistingWorkflowExecutionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment.ExistingRiskAssessmentStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist.ChecklistTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepSectionTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentTaskDto

import android.app.Application

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

import retrofit2.Retrofit

/**
 * Server responses read through the converter the app's REST clients are built with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvtalixConverterFactoryTest {

    /**
     * Retrofit's builder requires a base URL, but the tests only ask it for response converters,
     * so no request is ever sent.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://api.vendor.example/")
        .addConverterFactory(EvtalixConverterFactory.create())
        .build()

    /**
     * Reified T supplies T::class.java as the target type, with no annotations. The non-null
     * assertion treats a null result from convert as a test failure.
     */
    private inline fun <reified T> read(json: String): T =
        retrofit.responseBodyConverter<T>(T::class.java, arrayOf()).convert(json.toResponseBody("application/json".toMediaType()))!!

    // A flight session's workflow: each step's task is read as the kind its type names.
    @Test
    fun workflowStepsCarryTheTaskTheirTypeNames() {
        // Four steps: a full checklist, a risk assessment choice, a checklist with an unknown
        // section and a null task, and a step of type "signature".
        val workflow = read<WorkflowDto>(
            """{"id": 5, "title": "Pre-flight", "workflow_steps": [
                {"id": 1, "type": "checklist", "section": "pre_flight", "required": true, "workflow_id": null,
                 "task": {"id": 10, "title": "Props", "items": [{"title": "Check props", "position": 1, "id": "a"}]}},
                {"id": 2, "type": "risk_assessment_choice", "section": "planning", "step_priority": 2,
                 "task": {"id": 20, "items": [{"question": "Wind?", "answers": [{"answer": "High", "score": 3}]}]}},
                {"id": 3, "type": "checklist", "section": "somewhere", "task": null},
                {"id": 4, "type": "signature", "section": "flight", "task": {"id": 40}}
            ]}"""
        )

        // Destructuring is by position, so the four names match the four steps in JSON order. Each
        // entry is nullable.
        val (checklist, risk, empty, unknown) = workflow.workflow_steps!!
        // Section and required flag are compared as one pair, so one assertion covers both fields.
        assertEquals(WorkflowStepSectionTypeDto.PRE_FLIGHT to true, checklist!!.section to checklist.required)
        assertEquals("Check props", (checklist.task as ChecklistTaskDto).items!!.single()!!.title)
        assertEquals(WorkflowStepTypeDto.RISK_ASSESSMENT_CHOICE, risk!!.type)
        assertEquals(3, (risk.task as RiskAssessmentTaskDto).items!!.single().answers!!.single().score)
        // An unknown section such as "somewhere" reads as null without losing the step, and a null
        // task stays null.
        assertEquals(null to null, empty!!.section to empty.task)
        // The "signature" step reads as a null entry rather than being removed, so the list still
        // holds four items.
        assertNull(unknown)
        // The app's model keeps the steps it can run.
        assertEquals(listOf(1, 2, 3), workflow.toWorkFlow().workflow_steps!!.map { it!!.id })
    }

    // Resuming a session: the steps already run come back as checklist or risk assessment records.
    @Test
    fun workflowRunStepsAreReadByTheirType() {
        // Three records: one typed "checklist", one "risk_assessment", and one with no type field
        // at all.
        val run = read<ExistingWorkflowExecutionDto>(
            """{"id": 7, "is_complete": false, "section": "pre_flight", "steps": [
                {"type": "checklist", "workflow_step_id": 1, "is_complete": true, "items": []},
                {"type": "risk_assessment", "workflow_step_id": 2, "risk_score": 6, "items": []},
                {"workflow_step_id": 3}
            ]}"""
        )

        val (checklist, risk, untyped) = run.steps!!
        assertTrue(checklist is ExistingChecklistStepDto && checklist.is_complete == true)
        assertEquals(6, (risk as ExistingRiskAssessmentStepDto).risk_score)
        // A record with no type cannot be given a class, so it reads as null in its slot.
        assertNull(untyped)
    }
}

package ai.evtalix.aircontrol2.feature.flight_session.view.workflow

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.FlightReviewViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.Presented
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A flight session run against the backend stand-in for its signed-in pilot: started through the app's flight
 * session repository, its workflow steps run through the workflow view model with the checklists and risk
 * assessments paged from the stand-in, ended through the flight review view model, then read back as the setup
 * manager reads a session to resume.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSessionWorkflowTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // Job: a session is started with the role's workflow, a checklist and a risk assessment are picked from the
    // lists (retired ones left out) and run, the session is ended, and the stand-in's session shows all of it.
    @Test
    fun sessionRunsAChecklistAndARiskAssessmentAndEnds() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val sessions = entry.flightSessionRepository()
        val uuid = runBlocking {
            sessions.createFlightSession(CreateFlightSessionBody(latitude = 42.28, longitude = -83.74, user_id = null, mission_uuid = null, workflow_id = 1))
        }!!
        sessions.updateFlightSession(CurrentFlightSession(uuid, null))
        val workflow = FlightWorkflowContainerViewModel(app, sessions, entry.droneConnectionMonitor(), entry.evtalixButtonService())

        workflow.refreshChecklistChoices()
        val checklists = Presented(workflow.checklists.value!!).use { it.awaitItems { lists -> lists.size == 2 } }
        assertEquals(listOf("Post-flight checklist", "Pre-flight checklist"), checklists.map { it.title }.sorted())
        val checklist = checklists.single { it.title == "Pre-flight checklist" }
        workflow.setCurrentChecklist(checklist)
        checklist.children.forEach { workflow.toggleChecklistSelection(checklist.id, it.id, workflowId = 11, isChoice = true) }
        workflow.sendChecklistEvent(11, workflow.currentChecklist.value!!)

        workflow.refreshRiskAssessmentChoices()
        val assessment = Presented(workflow.assessments.value!!).use { it.awaitItems { lists -> lists.isNotEmpty() } }.single()
        workflow.setCurrentRiskAssessment(assessment)
        assessment.children.forEach { workflow.selectAnswer(assessment.id, it.id, it.answers.last().id, workflowId = 12, isChoice = true) }
        workflow.sendRiskAssessmentEvent(12, workflow.currentRiskAssessment.value!!)

        val review = FlightReviewViewModel(entry.logRepository(), entry.missionRepository(), sessions, entry.accountRepository(),
            entry.sharedPreferencesHelper(), entry.droneConnectionMonitor(), entry.evtalixButtonService())
        runBlocking { review.completeSession(uuid) }
        await({ backend.requests.count { it.startsWith("POST /v1/account/1/flight-session-events") } }) { it == 3 }

        val session = runBlocking { entry.fsSetupManagerFactory().getManager().getExistingFlightSession(uuid) }!!
        assertEquals(GetFlightSessionStatus.COMPLETE, session.status)
        val run = session.workflow_executions!!.single()!!
        assertEquals(listOf(WorkflowStepSectionType.PRE_FLIGHT, true), listOf(run.section, run.isComplete))
        val (ticked, answered) = run.steps!!
        assertEquals(List(3) { true }, (ticked as ExistingChecklistStep).items!!.map { it!!.is_completed })
        assertEquals(listOf("r1-wind-strong", "r1-people-some"), (answered as ExistingRiskAssessmentStep).items!!.map { it!!.answer_given })
        assertEquals(10, answered.risk_score)
    }
}

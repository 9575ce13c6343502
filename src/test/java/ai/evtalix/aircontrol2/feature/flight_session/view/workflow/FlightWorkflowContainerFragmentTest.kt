package ai.evtalix.aircontrol2.feature.flight_session.view.workflow

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.FSSetupEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.offline.UserWorkflowEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.services.flight.model.FlightRequestedResult

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.EntryPointAccessors

import java.time.Duration


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The flight session's workflow screen and its step pages, opened inside MainActivity from the map
 * as the app opens it: a signed-in profile, offline, whose workflow is cached in the app database,
 * starts a session through the app's fly service (the session and its events go to the local
 * event table, no server is asked) and the nav graph's action shows the workflow.
 */
@RunWith(RobolectricTestRunner::class)
class FlightWorkflowContainerFragmentTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }
    private val repository by lazy { entry.flightSessionRepository() }
    private lateinit var activity: MainActivity

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        var last = read()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            last = read()
            if (until(last)) return last
            Thread.sleep(10)
        }
        fail("still $last")
        error("unreachable")
    }

    private val checklistStep = WorkflowStep(
        id = 11, workflow_id = 5, required = true, stepType = WorkflowStepType.CHECKLIST, type_id = 10,
        title = "Props check", section = WorkflowStepSectionType.PRE_FLIGHT, step_priority = 1, section_priority = 1,
        task = ChecklistTask(10, 7, "Props", null, 1, null, null, false,
            listOf(ChecklistTaskItem("Blades tight", null, 2, "b"), ChecklistTaskItem("Props on", null, 1, "a"))),
        workflow_step_id = "s11",
    )

    private val assessmentStep = WorkflowStep(
        id = 12, workflow_id = 5, required = true, stepType = WorkflowStepType.RISK_ASSESSMENT, type_id = 20,
        title = "Site risk", section = WorkflowStepSectionType.PRE_FLIGHT, step_priority = 2, section_priority = 1,
        task = RiskAssessmentTask(20, 7, "Site", null, 1, null, null, false, listOf(
            RiskAssessmentTaskItem("wind", "Weather", "Wind?", listOf(
                RiskAssessmentAnswer("Calm", 1, 0, "calm"), RiskAssessmentAnswer("Gusty", 4, 1, "gusty"),
            ), 0),
            RiskAssessmentTaskItem("crowd", "Site", "People nearby?", listOf(
                RiskAssessmentAnswer("None", 0, 0, "none"), RiskAssessmentAnswer("Many", 5, 1, "many"),
            ), 1),
        )),
        workflow_step_id = "s12",
    )

    private fun workflow(vararg steps: WorkflowStep) = Workflow(
        id = 5, title = "Standard ops", missions_enabled = false, missions_required = false, version = 1,
        created_at = null, updated_at = null, workflow_steps = steps.toList(),
    )

    /** Signs in, caches [workflow] (if any) for the profile and opens the app on the map. */
    private fun openMap(workflow: Workflow?) {
        SignedInProfile.signIn(entry)
        await({ entry.accountRepository().userState.value to entry.accountRepository().authenticated.value }) {
            it.first != null && it.second
        }
        if (workflow != null) runBlocking(Dispatchers.IO) {
            entry.evtalixDatabase().userWorkflowDao().insertUserWorkflow(
                UserWorkflowEntity(SignedInProfile.ACCOUNT_ID, SignedInProfile.PROFILE_ID, workflow)
            )
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the map's fly button starts offline: a new session set up from the cached workflow. */
    private fun startSession(): String = runBlocking {
        val fly = entry.flyService()
        assertEquals(FlightRequestedResult.ResumeCancel(null), fly.onFlightRequested())
        assertEquals(FSSetupEvent.FLIGHT_SESSION, fly.resumeOrCancelSession(false, null, null))
        repository.currentFlightSession.value!!.uuid
    }

    private fun showWorkflow(): FlightWorkflowContainerFragment {
        activity.navController.navigate(R.id.action_global_to_flightSessionFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return current() as FlightWorkflowContainerFragment
    }

    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    // A Compose view of fixed size lays out changed content (such as a lazy list's items) when it is next drawn,
    // and Robolectric draws no frames: the reader lays it out first, as a drawn frame would.
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); texts(semanticsOwner.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the clickable row that holds [text] on a Compose page inside [view]. */
    private fun tap(view: View, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            node.children.firstNotNullOfOrNull { find(it) }?.let { return it }
            val clickable = node.config.getOrNull(SemanticsActions.OnClick) != null
            return node.takeIf { clickable && texts(it).contains(text) }
        }
        val row = roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("no row with $text in ${texts(view)}")
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun radios(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun events(uuid: String, type: FSEventType) = runBlocking(Dispatchers.IO) {
        entry.evtalixDatabase().flightSessionEventDao().getEventsBySessionAndEventType(uuid, type)
    }

    /** Ticks the checklist's remaining item and presses Next once it turns on. */
    private fun tickAllAndGoOn(screen: FlightWorkflowContainerFragment) {
        tap(screen.requireView(), "Blades tight")
        await({ screen.next.isEnabled }) { it }
        screen.next.performClick()
    }

    private val FlightWorkflowContainerFragment.next get() = requireView().findViewById<Button>(R.id.nextButton)
    private val FlightWorkflowContainerFragment.previous get() = requireView().findViewById<Button>(R.id.previousButton)

    // The fly flow offline opens the cached workflow before the flight: its title, the first
    // step's title and its checklist items in position order, Next held back until the required
    // checklist is ticked, and the close button shown.
    @Test
    fun startedSessionShowsTheFirstPreFlightStep() {
        openMap(workflow(assessmentStep, checklistStep))
        startSession()
        val screen = showWorkflow()

        val view = screen.requireView()
        await({ texts(view) }) { it.containsAll(listOf("Props on", "Blades tight")) }
        val shown = texts(view)
        assertTrue(shown.indexOf("Props on") < shown.indexOf("Blades tight"))
        assertEquals("Standard ops", view.findViewById<TextView>(R.id.workflowTitle).text.toString())
        assertEquals("Props check", view.findViewById<TextView>(R.id.workflowStepTitle).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.closePreflightButton).visibility)
        await({ screen.next.isEnabled }) { !it }
    }

    // A required checklist: Next turns on only with every item ticked; pressing it then stores the
    // step's checklist execution for the session and moves to the next step, whose page shows the
    // assessment's questions.
    @Test
    fun tickedChecklistIsRecordedAndLeadsToTheNextStep() {
        openMap(workflow(checklistStep, assessmentStep))
        val uuid = startSession()
        val screen = showWorkflow()
        val view = screen.requireView()
        await({ texts(view) }) { "Props on" in it }

        tap(view, "Props on")
        assertFalse(screen.next.isEnabled)
        tickAllAndGoOn(screen)

        val stored = await({ events(uuid, FSEventType.CHECKLIST_EXECUTION) }) { it.isNotEmpty() }.single()
        assertEquals(listOf(11, 10), listOf(stored.workflowStepId, stored.executionFormId))
        await({ texts(view) }) { it.containsAll(listOf("Wind?", "People nearby?")) }
        assertEquals("Site risk", view.findViewById<TextView>(R.id.workflowStepTitle).text.toString())
        assertEquals(1, repository.currentPageNumber.value)
    }

    // The device's back key on a step page acts as Previous: from the assessment it returns to the
    // checklist step, whose checklist comes back with the ticks given before, so Next is on again.
    @Test
    fun backKeyReturnsToThePreviousStepWithItsTicksKept() {
        openMap(workflow(checklistStep, assessmentStep))
        startSession()
        val screen = showWorkflow()
        await({ texts(screen.requireView()) }) { "Props on" in it }
        tap(screen.requireView(), "Props on")
        tickAllAndGoOn(screen)
        await({ texts(screen.requireView()) }) { "Wind?" in it }

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        await({ repository.currentPageNumber.value }) { it == 0 }
        assertTrue(await({ screen.next.isEnabled }) { it })
        assertEquals(listOf(true, true), repository.currentChecklist.value!!.children.map { it.enabled })
    }

    // A required risk assessment: one answer per question, Next turns on once all are answered,
    // then shows the score (sum of the picked answers); Next again stores the answers and, being
    // the last pre-flight step, starts the flight on the connect-aircraft screen.
    @Test
    fun answeredAssessmentShowsItsScoreThenStartsTheFlight() {
        openMap(workflow(assessmentStep))
        val uuid = startSession()
        val screen = showWorkflow()
        val view = screen.requireView()
        await({ radios(view).map { it.text.toString() } }) { it == listOf("Calm", "Gusty", "None", "Many") }

        radios(view).first { it.text == "Gusty" }.performClick()
        radios(view).first { it.text == "Calm" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.next.isEnabled)
        radios(view).first { it.text == "Many" }.performClick()
        await({ screen.next.isEnabled }) { it }
        assertEquals(
            listOf("calm", "many"),
            repository.currentRiskAssessment.value!!.children.map { q -> q.answers.single { it.checked }.id },
        )

        screen.next.performClick()
        await({ texts(view) }) { "6" in it }

        screen.next.performClick()
        await({ activity.navController.currentDestination?.id }) { it == R.id.connectAircraftFragment }
        assertEquals(FlightProcessState.FLIGHT, repository.currentFlightProcess.value.state)
        assertEquals(listOf(12, 20), events(uuid, FSEventType.ASSESSMENT_EXECUTION).single().let {
            listOf(it.workflowStepId, it.executionFormId)
        })
    }

    // Closing before the flight cancels the session (a CANCELED status event is stored), returns to
    // the map and clears the workflow state.
    @Test
    fun closingThePreflightCancelsTheSession() {
        openMap(workflow(checklistStep))
        val uuid = startSession()
        val screen = showWorkflow()
        await({ texts(screen.requireView()) }) { "Props on" in it }

        screen.requireView().findViewById<View>(R.id.closePreflightButton).performClick()

        await({ activity.navController.currentDestination?.id }) { it == R.id.airspaceMapFragment }
        val cancelled = await({ events(uuid, FSEventType.SESSION_UPDATE) }) { it.isNotEmpty() }.single()
        assertEquals(GetFlightSessionStatus.CANCELED, cancelled.sessionUpdateStatus)
        assertEquals(emptyList<WorkflowStep>(), repository.pages.value)
        assertEquals(null, repository.currentFlightSession.value)
    }

    // A session that could not be set up shows only the error page with its message; Previous on
    // it, before the flight, leaves the workflow for the map.
    @Test
    fun failedSetupShowsTheErrorPageAndPreviousCloses() {
        openMap(null)
        // Ending a session with no profile data behind it is the setup's failure path.
        assertEquals(FSSetupEvent.FLIGHT_SESSION, runBlocking { entry.flyService().resumeOrCancelSession(false, null, null) })
        val screen = showWorkflow()

        val error = app.getString(R.string.create_session_error)
        await({ texts(screen.requireView()) }) { error in it }
        assertTrue(screen.next.isEnabled)

        screen.previous.performClick()
        await({ activity.navController.currentDestination?.id }) { it == R.id.airspaceMapFragment }
    }

    // After the flight the workflow shows only its post-flight steps, and the session can no
    // longer be closed from it (the close button is hidden).
    @Test
    fun postFlightShowsOnlyPostFlightStepsWithoutClose() {
        val landing = checklistStep.copy(
            id = 13, title = "Landing check", section = WorkflowStepSectionType.POST_FLIGHT,
            task = ChecklistTask(30, 7, "Landing", null, 1, null, null, false, listOf(ChecklistTaskItem("Battery out", null, 1, "c"))),
        )
        openMap(workflow(checklistStep, landing))
        startSession()
        repository.setCurrentFlightProcess(FlightProcessData(FlightProcessState.POST_FLIGHT))
        await({ repository.pages.value }) { it == listOf(landing) }
        val screen = showWorkflow()

        val view = screen.requireView()
        assertTrue(await({ texts(view) }) { "Battery out" in it }.none { it == "Props on" })
        assertEquals("Landing check", view.findViewById<TextView>(R.id.workflowStepTitle).text.toString())
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.closePreflightButton).visibility)
    }
}

package ai.evtalix.aircontrol2.feature.flight_session.view.workflow

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedChecklistChoiceItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedRiskAssessmentChoiceItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklist
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklistItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.UIRiskAssessmentList
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.AnswerItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.UIRiskAssessmentSelection
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight workflow's checklist and risk assessment steps, through the view model Hilt makes for
 * MainActivity and the app's own flight session repository behind it.
 */
@RunWith(RobolectricTestRunner::class)
class FlightWorkflowContainerViewModelTest {

    /**
     * Runs before each test, ahead of viewModel(), which is where MainActivity gets built.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private fun viewModel(): FlightWorkflowContainerViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets the work the activity posts during setup run before the view
        // model is taken.
        shadowOf(Looper.getMainLooper()).idle()
        return ViewModelProvider(activity)[FlightWorkflowContainerViewModel::class.java]
    }

    /**
     * Builds a question with one unchecked answer per score, where each answer id is the question
     * id plus its index: question("q1", 1, 5) gives q1-0 scoring 1 and q1-1 scoring 5.
     */
    private fun question(id: String, vararg scores: Int) = UIRiskAssessmentSelection(
        id = id,
        sectionTitle = "section",
        question = "question $id",
        answers = scores.mapIndexed { i, score -> AnswerItem("$id-$i", "answer $i", score, false, i) },
        position = 0,
    )

    // Picking answers: one answer per question, complete once every question has one, and the risk
    // level is the sum of the checked answers' scores.
    @Test
    fun riskAssessmentAnswersScoreAndCompleteTheAssessment() {
        val viewModel = viewModel()
        // With no assessment set, the risk level starts at zero.
        assertEquals(0.0f, viewModel.calculateRiskLevel())
        viewModel.setCurrentRiskAssessment(
            UIRiskAssessmentList(4, "Site", listOf(question("q1", 1, 5), question("q2", 2, 7)), false)
        )

        viewModel.selectAnswer(4, "q1", "q1-0", workflowId = 10, isChoice = false)
        // Picking q1-1 replaces q1-0 rather than adding to it, so the level is 5, not 1 + 5 = 6;
        // q2 has no answer yet, so the assessment is still incomplete.
        viewModel.selectAnswer(4, "q1", "q1-1", workflowId = 10, isChoice = false)
        assertFalse(viewModel.currentRiskAssessment.value!!.isComplete)
        assertEquals(5.0f, viewModel.calculateRiskLevel())

        viewModel.selectAnswer(4, "q2", "q2-1", workflowId = 10, isChoice = false)
        assertTrue(viewModel.currentRiskAssessment.value!!.isComplete)
        // The sum here is q1-1's 5 plus q2-1's 7, giving 12.
        assertEquals(12.0f, viewModel.calculateRiskLevel())
        // The record for workflow step 10 keeps only the latest answer for each question.
        assertEquals(
            listOf(ModifiedRiskAssessmentChoiceItem("q1", "q1-1"), ModifiedRiskAssessmentChoiceItem("q2", "q2-1")),
            viewModel.modifiedWorkflowMap.riskAssessment.single { it.choiceWorkflowId == 10 }.items
        )
    }

    // Ticking items: the checklist counts as done only when every item is ticked, and the step's
    // record in the modified workflow follows each toggle; a choice step keeps one record per list
    // and remembers the list picked.
    @Test
    fun checklistTogglesTrackCompletionPerStepAndList() {
        val viewModel = viewModel()
        val items = listOf(UIChecklistItem("a", "A", false), UIChecklistItem("b", "B", true))
        // Item b starts ticked and item a unticked.
        viewModel.setCurrentChecklist(UIChecklist(1, "Preflight", false, items))

        // Ticking a leaves both items ticked, so enabled turns true; unticking b then turns it
        // back off.
        viewModel.toggleChecklistSelection(1, "a", workflowId = 20, isChoice = false)
        assertTrue(viewModel.currentChecklist.value!!.enabled)
        viewModel.toggleChecklistSelection(1, "b", workflowId = 20, isChoice = false)
        assertFalse(viewModel.currentChecklist.value!!.enabled)
        // The step record mirrors each item's final state: a ticked, b not.
        assertEquals(
            listOf(ModifiedChecklistChoiceItem("a", true), ModifiedChecklistChoiceItem("b", false)),
            viewModel.modifiedWorkflowMap.checklist.single { it.choiceWorkflowId == 20 }.items
        )

        // With isChoice true, toggles under the same step 30 on two lists leave two records, one
        // per checklist id, in the order the lists were touched.
        viewModel.setCurrentChecklist(UIChecklist(2, "Other", false, items))
        viewModel.toggleChecklistSelection(2, "a", workflowId = 30, isChoice = true)
        viewModel.setCurrentChecklist(UIChecklist(3, "Third", false, items))
        viewModel.toggleChecklistSelection(3, "a", workflowId = 30, isChoice = true)
        assertEquals(listOf(2, 3), viewModel.modifiedWorkflowMap.checklist.filter { it.choiceWorkflowId == 30 }.map { it.checklistId })

        // The entry with a null step id does not appear, so only the pick of list 3 for step 30 is
        // left in choiceSelectedMap.
        viewModel.setChoiceSelected(30, 3)
        viewModel.setChoiceSelected(null, 9)
        assertEquals(mapOf(30 to 3), viewModel.choiceSelectedMap.value)
    }
}

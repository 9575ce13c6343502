/*
 * Hosts one risk assessment step as a container that swaps among three child pages: the list page
 * (RISK_ASSESSMENT), the selection page (RISK_ASSESSMENT_SELECTION) and the calculation page. Each
 * child receives the holder's own arguments. While resumed, the holder handles next, back and
 * assessment-picked events from its view model, and recomputes the next button whenever the
 * current assessment changes. Leaving the step goes through gotoPageEvent, with the view model's
 * page number plus or minus one.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.RiskAssessmentMapper
import ai.evtalix.aircontrol2.feature.flight_session.model.ButtonConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.ContainerConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.WorkflowStepConfigType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.StepperAdapter
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.WorkflowStepHelper
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_calculation.WorkflowRiskCalculationFragment
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.UIRiskAssessmentList
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.WorkflowRiskAssessmentListFragment
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.WorkflowRiskAssessmentSelectionFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The page of one risk assessment step. A risk assessment step shows its own assessment; a
 * risk-assessment-choice step first lists the account's assessments. Once a required assessment
 * is fully answered, next shows its score, and next again sends it and moves to the following
 * page.
 */
@AndroidEntryPoint
class WorkflowRiskAssessmentHolder : Hilt_WorkflowRiskAssessmentHolder() {

    companion object {
        private const val PAGE_KEY = "page"
        private const val CONTAINER_ID_KEY = "containerId"
    }

    /**
     * With no owner producer, the store owner is this holder itself. A child that asks for its
     * parent's view model gets this same instance.
     */
    private val viewModel: FlightWorkflowContainerViewModel by viewModels()

    private var workflowStep: WorkflowStep? = null
    /**
     * Replaced in onCreate by the saved page, or by the start page for the step type.
     */
    private var currentPage = WorkflowStepConfigType.RISK_ASSESSMENT_SELECTION
    private var containerId = View.NO_ID
    private var configJob: Job? = null

    /**
     * The assessment picked in a choice step, or the step's own assessment.
     */
    private var riskAssessment: UIRiskAssessmentList? = null

    private val isChoice: Boolean
        get() = workflowStep?.stepType == WorkflowStepType.RISK_ASSESSMENT_CHOICE

    /**
     * Observers are fields so onPause can remove the same instances. Events whose
     * contentIfNotHandled is null are dropped.
     */
    private val onNextObserver = Observer<SingleEvent<Boolean>?> { event ->
        event?.contentIfNotHandled?.let { onNext() }
    }

    private val onBackObserver = Observer<SingleEvent<Boolean>?> { event ->
        event?.contentIfNotHandled?.let { onBack() }
    }

    /**
     * Ignored when no step is parsed. Otherwise the pick is stored and recorded as the step's
     * choice, then made current with saved answers reapplied, and the selection page is shown.
     */
    private val onRiskAssessmentClickedObserver = Observer<SingleEvent<UIRiskAssessmentList>?> { event ->
        event?.contentIfNotHandled?.let { picked ->
            val step = workflowStep ?: return@let
            riskAssessment = picked
            viewModel.setChoiceSelected(step.id, picked.id)
            viewModel.setCurrentRiskAssessment(restoreRiskAssessment(picked))
            showPage(WorkflowStepConfigType.RISK_ASSESSMENT_SELECTION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workflowStep = WorkflowStepHelper.convertJSONToWorkflowStep(
            arguments?.getString(StepperAdapter.WORKFLOW_STEP_KEY)
        )
        if (!isChoice) {
            // A task that is not a RiskAssessmentTask leaves riskAssessment null, so the step
            // behaves as having no assessment.
            riskAssessment = (workflowStep?.task as? RiskAssessmentTask)?.let { RiskAssessmentMapper.toUIRiskAssessment(it) }
        }
        // A fresh choice step starts on RISK_ASSESSMENT, and any other step on
        // RISK_ASSESSMENT_SELECTION. A saved name is read back with valueOf, which throws for a
        // name that matches no constant.
        currentPage = savedInstanceState?.getString(PAGE_KEY)?.let { WorkflowStepConfigType.valueOf(it) }
            ?: if (isChoice) WorkflowStepConfigType.RISK_ASSESSMENT else WorkflowStepConfigType.RISK_ASSESSMENT_SELECTION
        // The container id is kept so restored child fragments find their container again.
        containerId = savedInstanceState?.getInt(CONTAINER_ID_KEY) ?: View.generateViewId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentContainerView(requireContext()).apply { id = containerId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore, the child fragment manager brings back the shown child itself, so the
        // page is replaced only on a fresh view.
        if (savedInstanceState == null) {
            showPage(currentPage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PAGE_KEY, currentPage.name)
        outState.putInt(CONTAINER_ID_KEY, containerId)
    }

    override fun onResume() {
        super.onResume()
        // This page becomes the current one, so its assessment becomes the current assessment.
        viewModel.setCurrentRiskAssessment(riskAssessment?.let { restoreRiskAssessment(it) })
        // Registered here and removed in onPause, so next, back and pick events reach this holder
        // only while it is resumed.
        viewModel.onNextPressed.observe(viewLifecycleOwner, onNextObserver)
        viewModel.onBackPressed.observe(viewLifecycleOwner, onBackObserver)
        viewModel.onRiskAssessmentClickedEvent.observe(viewLifecycleOwner, onRiskAssessmentClickedObserver)
        configJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentRiskAssessment.collect { updateContainerConfig() }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onNextPressed.removeObserver(onNextObserver)
        viewModel.onBackPressed.removeObserver(onBackObserver)
        viewModel.onRiskAssessmentClickedEvent.removeObserver(onRiskAssessmentClickedObserver)
        configJob?.cancel()
        configJob = null
    }

    /**
     * currentPage is set before updateContainerConfig runs, so the buttons match the new page. Any
     * page other than the list and calculation pages maps to the selection fragment.
     */
    private fun showPage(page: WorkflowStepConfigType) {
        currentPage = page
        val fragment = when (page) {
            WorkflowStepConfigType.RISK_ASSESSMENT -> WorkflowRiskAssessmentListFragment()
            WorkflowStepConfigType.RISK_ASSESSMENT_CALCULATION -> WorkflowRiskCalculationFragment()
            else -> WorkflowRiskAssessmentSelectionFragment()
        }
        // The children read the same step argument as this holder.
        fragment.arguments = arguments
        // replace drops the previous child, so one page shows at a time; commit applies the change
        // asynchronously.
        childFragmentManager.commit { replace(containerId, fragment) }
        updateContainerConfig()
    }

    /**
     * For a required step on the selection page with two of three questions answered, nothing
     * happens. Once all three are answered, the calculation page shows, and next there sends the
     * assessment and posts the following page. A required value of null counts as optional.
     */
    private fun onNext() {
        val step = workflowStep ?: return
        val current = viewModel.currentRiskAssessment.value
        when (currentPage) {
            WorkflowStepConfigType.RISK_ASSESSMENT -> {
                // Without a picked assessment only an optional step can be skipped.
                if (step.required != true) gotoPage(viewModel.currentPageNumber.value + 1)
            }
            WorkflowStepConfigType.RISK_ASSESSMENT_CALCULATION -> {
                // Sending is skipped when no assessment is current, but the page still advances.
                current?.let { viewModel.sendRiskAssessmentEvent(step.id, it) }
                gotoPage(viewModel.currentPageNumber.value + 1)
            }
            else -> {
                if (current == null) {
                    if (step.required != true) gotoPage(viewModel.currentPageNumber.value + 1)
                    return
                }
                if (step.required == true && !current.isComplete) return
                showPage(WorkflowStepConfigType.RISK_ASSESSMENT_CALCULATION)
            }
        }
    }

    /**
     * Calculation goes back to selection. Selection goes back to the list page only in a choice
     * step; otherwise it, like the list page, leaves for the previous page number.
     */
    private fun onBack() {
        when (currentPage) {
            WorkflowStepConfigType.RISK_ASSESSMENT_CALCULATION -> showPage(WorkflowStepConfigType.RISK_ASSESSMENT_SELECTION)
            WorkflowStepConfigType.RISK_ASSESSMENT_SELECTION -> {
                if (isChoice) {
                    showPage(WorkflowStepConfigType.RISK_ASSESSMENT)
                } else {
                    gotoPage(viewModel.currentPageNumber.value - 1)
                }
            }
            else -> gotoPage(viewModel.currentPageNumber.value - 1)
        }
    }

    private fun gotoPage(page: Int) {
        // Posts an absolute page number as a one-use event. postValue dispatches to the main
        // thread later, and of several posts before dispatch only the last arrives.
        viewModel.gotoPageEvent.postValue(SingleEvent(page))
    }

    /**
     * Checks the answers as they were last saved for this step, and for a choice step only when
     * the saved entry is for the same assessment.
     */
    private fun restoreRiskAssessment(riskAssessment: UIRiskAssessmentList): UIRiskAssessmentList {
        // With no step, or with no matching saved entry, the assessment comes back unchanged.
        val stepId = workflowStep?.id ?: return riskAssessment
        val saved = viewModel.modifiedWorkflowMap.riskAssessment.find {
            it.choiceWorkflowId == stepId && (!isChoice || it.checklistId == riskAssessment.id)
        } ?: return riskAssessment
        // Checked flags are rebuilt from the saved entry: an answer is checked only when its id
        // equals the answer id saved for that question.
        val children = riskAssessment.children.map { question ->
            val answerId = saved.items.find { it.id == question.id }?.answerId
            question.copy(answers = question.answers.map { it.copy(checked = it.id == answerId) })
        }
        // Recomputed rather than copied: three questions with two answered gives false. No
        // questions at all gives true, since all on an empty list is true.
        return riskAssessment.copy(
            children = children,
            isComplete = children.all { question -> question.answers.any { it.checked } }
        )
    }

    private fun updateContainerConfig() {
        val step = workflowStep ?: return
        // Next is enabled on the list page only for optional steps and always on the calculation
        // page. On the selection page it is enabled when the step is optional or the current
        // assessment is complete. Previous is always enabled.
        val nextEnabled = when (currentPage) {
            WorkflowStepConfigType.RISK_ASSESSMENT -> step.required != true
            WorkflowStepConfigType.RISK_ASSESSMENT_CALCULATION -> true
            else -> step.required != true || viewModel.currentRiskAssessment.value?.isComplete == true
        }
        viewModel.updateContainerConfig(
            ContainerConfiguration(
                nextButton = ButtonConfiguration(getString(R.string.next), nextEnabled),
                previousButton = ButtonConfiguration(getString(R.string.previous), true),
                checklistButtonText = getString(R.string.checklist),
                containerSubtitle = step.title,
            )
        )
    }
}

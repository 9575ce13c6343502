/*
 * Hosts one checklist workflow step inside a FragmentContainerView. For choice steps it switches
 * between a selection child and a checklist child. The step is read from the JSON argument in
 * onCreate. The page shown and the container id are saved and restored, so a recreated holder
 * keeps its child. While resumed, it publishes its checklist as the view model's current checklist
 * and reacts to next, back and checklist-picked events. It also recomputes the container buttons
 * on each value of currentChecklist, and saved item states from modifiedWorkflowMap are reapplied
 * whenever a checklist is made current.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.ChecklistMapper
import ai.evtalix.aircontrol2.feature.flight_session.model.ButtonConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.ContainerConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.WorkflowStepConfigType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.StepperAdapter
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.WorkflowStepHelper
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklist
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.WorkflowChecklistFragment
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_selection.WorkflowChecklistSelectionFragment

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
 * The page of one checklist step. A checklist step shows its own checklist; a checklist-choice
 * step first lists the account's checklists and then shows the one picked. Next sends the
 * checklist and moves to the following page once a required checklist is fully checked.
 */
@AndroidEntryPoint
class WorkflowChecklistHolder : Hilt_WorkflowChecklistHolder() {

    companion object {
        /**
         * Bundle keys for the page shown and the container view id.
         */
        private const val PAGE_KEY = "page"
        private const val CONTAINER_ID_KEY = "containerId"
    }

    private val viewModel: FlightWorkflowContainerViewModel by viewModels()

    /**
     * Null when no step could be read from the arguments. onNext and updateContainerConfig then
     * return early, and restoreChecklist returns its input unchanged.
     */
    private var workflowStep: WorkflowStep? = null
    /**
     * Which child is shown. It drives onNext, onBack and whether the next button is enabled.
     */
    private var currentPage = WorkflowStepConfigType.CHECKLIST
    /**
     * Id of the FragmentContainerView that children are committed into.
     */
    private var containerId = View.NO_ID
    /**
     * Collector of currentChecklist, live only between onResume and onPause.
     */
    private var configJob: Job? = null

    /**
     * The checklist picked in a choice step, or the step's own checklist.
     */
    private var checklist: UIChecklist? = null

    /**
     * False when the step is null, so a missing step is handled as a plain checklist.
     */
    private val isChoice: Boolean
        get() = workflowStep?.stepType == WorkflowStepType.CHECKLIST_CHOICE

    private val onNextObserver = Observer<SingleEvent<Boolean>?> { event ->
        event?.contentIfNotHandled?.let { onNext() }
    }

    private val onBackObserver = Observer<SingleEvent<Boolean>?> { event ->
        event?.contentIfNotHandled?.let { onBack() }
    }

    /**
     * Picking a checklist records the choice against the step and makes the picked checklist
     * current with its saved item states. It then swaps to the checklist child. The pick is
     * ignored while no step is known.
     */
    private val onChecklistClickedObserver = Observer<SingleEvent<UIChecklist>?> { event ->
        event?.contentIfNotHandled?.let { picked ->
            val step = workflowStep ?: return@let
            checklist = picked
            viewModel.setChoiceSelected(step.id, picked.id)
            viewModel.setCurrentChecklist(restoreChecklist(picked))
            showPage(WorkflowStepConfigType.CHECKLIST)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workflowStep = WorkflowStepHelper.convertJSONToWorkflowStep(
            arguments?.getString(StepperAdapter.WORKFLOW_STEP_KEY)
        )
        if (!isChoice) {
            // A plain step's checklist comes from its task. A task of another type leaves it null.
            checklist = (workflowStep?.task as? ChecklistTask)?.let { ChecklistMapper.toUIChecklist(it) }
        }
        // After recreation the saved page wins. Otherwise a choice step starts on selection and
        // any other step on the checklist.
        currentPage = savedInstanceState?.getString(PAGE_KEY)?.let { WorkflowStepConfigType.valueOf(it) }
            ?: if (isChoice) WorkflowStepConfigType.CHECKLIST_SELECTION else WorkflowStepConfigType.CHECKLIST
        // The container id is kept so restored child fragments find their container again.
        containerId = savedInstanceState?.getInt(CONTAINER_ID_KEY) ?: View.generateViewId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container gets the kept id, so the child manager finds it both on the first commit
        // and on restore.
        return FragmentContainerView(requireContext()).apply { id = containerId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new child is committed only on first creation. A restored holder keeps the child the
        // fragment manager restored.
        if (savedInstanceState == null) {
            showPage(currentPage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved by name and read back with valueOf in onCreate.
        outState.putString(PAGE_KEY, currentPage.name)
        outState.putInt(CONTAINER_ID_KEY, containerId)
    }

    override fun onResume() {
        super.onResume()
        // This page becomes the current one, so its checklist becomes the current checklist.
        viewModel.setCurrentChecklist(checklist?.let { restoreChecklist(it) })
        viewModel.onNextPressed.observe(viewLifecycleOwner, onNextObserver)
        viewModel.onBackPressed.observe(viewLifecycleOwner, onBackObserver)
        viewModel.onChecklistClickedEvent.observe(viewLifecycleOwner, onChecklistClickedObserver)
        // Every value collected from currentChecklist recomputes the buttons, so a required step's
        // next button turns on once its checklist is fully checked.
        configJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentChecklist.collect { updateContainerConfig() }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onNextPressed.removeObserver(onNextObserver)
        viewModel.onBackPressed.removeObserver(onBackObserver)
        viewModel.onChecklistClickedEvent.removeObserver(onChecklistClickedObserver)
        // Cancelled here as well, so a paused page stops rewriting the container buttons.
        configJob?.cancel()
        configJob = null
    }

    /**
     * The page is recorded before committing, so onNext, onBack and the button state follow the
     * new child at once.
     */
    private fun showPage(page: WorkflowStepConfigType) {
        currentPage = page
        val fragment = when (page) {
            WorkflowStepConfigType.CHECKLIST_SELECTION -> WorkflowChecklistSelectionFragment()
            else -> WorkflowChecklistFragment()
        }
        // The children read the same step argument as this holder.
        fragment.arguments = arguments
        // replace drops the child shown before, so the container holds one child.
        childFragmentManager.commit { replace(containerId, fragment) }
        updateContainerConfig()
    }

    /**
     * For a required step, next does nothing on selection, nothing with no current checklist, and
     * nothing with a checklist not fully checked. With a fully checked checklist, it sends the
     * checklist and page n posts n+1. An optional step moves on in every case, sending the
     * checklist only when one is current.
     */
    private fun onNext() {
        val step = workflowStep ?: return
        when (currentPage) {
            WorkflowStepConfigType.CHECKLIST_SELECTION -> {
                // Without a picked checklist only an optional step can be skipped.
                if (step.required != true) gotoPage(viewModel.currentPageNumber.value + 1)
            }
            else -> {
                val current = viewModel.currentChecklist.value
                if (current == null) {
                    if (step.required != true) gotoPage(viewModel.currentPageNumber.value + 1)
                    return
                }
                // required is nullable. Only an explicit true blocks, so null counts as optional.
                if (step.required == true && !current.enabled) return
                viewModel.sendChecklistEvent(step.id, current)
                gotoPage(viewModel.currentPageNumber.value + 1)
            }
        }
    }

    private fun onBack() {
        // Back from a picked checklist returns to the list of checklists instead of leaving the
        // step.
        if (isChoice && currentPage == WorkflowStepConfigType.CHECKLIST) {
            showPage(WorkflowStepConfigType.CHECKLIST_SELECTION)
        } else {
            gotoPage(viewModel.currentPageNumber.value - 1)
        }
    }

    private fun gotoPage(page: Int) {
        // postValue delivers later on the main thread, so the page change happens after this
        // handler returns.
        viewModel.gotoPageEvent.postValue(SingleEvent(page))
    }

    /**
     * Checks the items as they were last saved for this step, and for a choice step only when the
     * saved entry is for the same checklist.
     */
    private fun restoreChecklist(checklist: UIChecklist): UIChecklist {
        val stepId = workflowStep?.id ?: return checklist
        val saved = viewModel.modifiedWorkflowMap.checklist.find {
            it.choiceWorkflowId == stepId && (!isChoice || it.checklistId == checklist.id)
        } ?: return checklist
        // Saved states override items by id, and items without a saved entry keep their own state.
        // For example, with children a and b and only a=true saved, a becomes true and b keeps its
        // value.
        val children = checklist.children.map { child ->
            child.copy(enabled = saved.items.find { it.id == child.id }?.enabled ?: child.enabled)
        }
        // The checklist counts as checked only when all children are. With no children, all() is
        // true.
        return checklist.copy(enabled = children.all { it.enabled }, children = children)
    }

    private fun updateContainerConfig() {
        val step = workflowStep ?: return
        // Mirrors onNext. On selection, next is enabled only for an optional step. On the
        // checklist, it is also enabled once the current checklist is fully checked.
        val nextEnabled = when (currentPage) {
            WorkflowStepConfigType.CHECKLIST_SELECTION -> step.required != true
            else -> step.required != true || viewModel.currentChecklist.value?.enabled == true
        }
        // Previous is left enabled, and the step title becomes the container's subtitle.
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

/*
 * Shows the current risk assessment's questions in a RecyclerView, ordered by position. The step
 * parsed from the arguments decides the step id and the choice flag passed to selectAnswer. Each
 * tap goes through the view model, and the rows change only when currentRiskAssessment emits
 * again.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.StepperAdapter
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.WorkflowStepHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

/**
 * Shows the questions of the current risk assessment; choosing an answer checks it and unchecks
 * the others of its question.
 */
@AndroidEntryPoint
class WorkflowRiskAssessmentSelectionFragment : Hilt_WorkflowRiskAssessmentSelectionFragment() {

    private val viewModel: FlightWorkflowContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned in onCreateView, before onViewCreated starts collecting into it; an earlier access
     * throws.
     */
    private lateinit var adapter: RiskAssessmentQuestionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val step = WorkflowStepHelper.convertJSONToWorkflowStep(
            arguments?.getString(StepperAdapter.WORKFLOW_STEP_KEY)
        )
        // This is false when the step is null or of another type, and it is captured once per
        // view.
        val isChoice = step?.stepType == WorkflowStepType.RISK_ASSESSMENT_CHOICE
        adapter = RiskAssessmentQuestionAdapter(
            sources = listOf(),
            onRadioClick = object : OnRadioItemClicked {
                override fun onClick(questionId: String, answerId: String) {
                    // Taps are dropped when there is no current assessment or no parsed step.
                    val assessment = viewModel.currentRiskAssessment.value ?: return
                    if (step != null) {
                        viewModel.selectAnswer(assessment.id, questionId, answerId, step.id, isChoice)
                    }
                }
            }
        )
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@WorkflowRiskAssessmentSelectionFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Being a StateFlow, it first delivers the current value.
        viewLifecycleOwner.lifecycleScope.launch {
            // Questions with positions 3, 1, 2 show in the order 1, 2, 3; a null assessment clears
            // the list.
            viewModel.currentRiskAssessment.collect { assessment ->
                adapter.sources = assessment?.children?.sortedBy { it.position } ?: listOf()
                // Every question may have changed, so all rows are bound again.
                adapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Renders the view model's current checklist as a title and a column of checkbox rows, and turns
 * row taps into toggle calls. The step is parsed from the fragment arguments once per view. Its
 * id, and whether it is a checklist-choice step, go with every toggle. Checked states are read
 * only from the checklist flow, so a row changes only after the view model emits an updated
 * checklist.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.StepperAdapter
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.WorkflowStepHelper
import ai.evtalix.aircontrol2.theme.EvtalixTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the current checklist of a checklist step; tapping an item checks or unchecks it.
 */
@AndroidEntryPoint
class WorkflowChecklistFragment : Hilt_WorkflowChecklistFragment() {

    /**
     * The store owner is the parent fragment, so this fragment shares one view model instance with
     * its parent. requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val viewModel: FlightWorkflowContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // step is nullable: with no step, isChoice comes out false and tapping a row does nothing.
        val step = WorkflowStepHelper.convertJSONToWorkflowStep(
            arguments?.getString(StepperAdapter.WORKFLOW_STEP_KEY)
        )
        val isChoice = step?.stepType == WorkflowStepType.CHECKLIST_CHOICE
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    val checklist by viewModel.currentChecklist.collectAsState()
                    // Copied to a local because a delegated property cannot be smart-cast. The
                    // null check below then holds inside the item lambdas.
                    val current = checklist
                    LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                        // While no checklist is set, the column stays empty, without even a title.
                        if (current != null) {
                            item {
                                Text(
                                    text = current.title,
                                    style = MaterialTheme.typography.titleMedium,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                            }
                            // Rows are keyed by item id so Compose keeps each row's state across
                            // updates. Duplicate ids within one checklist make LazyColumn throw.
                            items(current.children, key = { it.id }) { item ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            if (step != null) {
                                                viewModel.toggleChecklistSelection(current.id, item.id, step.id, isChoice)
                                            }
                                        }
                                ) {
                                    // onCheckedChange is null, so the checkbox is not separately
                                    // clickable; the row's click is the one path to a toggle.
                                    Checkbox(checked = item.enabled, onCheckedChange = null)
                                    Text(text = item.title)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged list of checklists with a radio button each, and posts the tapped checklist as a
 * one-time event on the view model. The paging flow and the map of choices per step live in the
 * parent-scoped view model. This fragment starts a refresh only when no flow exists yet. The
 * marked row is the one whose id the map holds for this step's id, so the mark moves only when
 * that map changes.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_selection

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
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
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.emptyFlow

/**
 * Lists the account's checklists for a checklist-choice step. Tapping one reports it through the
 * checklist clicked event; the one already picked for the step is marked.
 */
@AndroidEntryPoint
class WorkflowChecklistSelectionFragment : Hilt_WorkflowChecklistSelectionFragment() {

    /**
     * Shared with the parent fragment through its view model store; requireParentFragment throws
     * if this is not a child fragment.
     */
    private val viewModel: FlightWorkflowContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val step = WorkflowStepHelper.convertJSONToWorkflowStep(
            arguments?.getString(StepperAdapter.WORKFLOW_STEP_KEY)
        )
        // The list is built once per repository state; later screens reuse it.
        if (viewModel.checklists.value == null) {
            viewModel.refreshChecklistChoices()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    val pagingFlow by viewModel.checklists.collectAsState()
                    // Until the view model supplies a paging flow, an empty flow keeps the item
                    // count at zero.
                    val checklists = (pagingFlow ?: emptyFlow()).collectAsLazyPagingItems()
                    val selected by viewModel.choiceSelectedMap.collectAsState()
                    // Null when the step is missing or nothing has been chosen for it; then no
                    // radio button is selected.
                    val selectedId = step?.id?.let { selected[it] }
                    LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                        // Rows are built by index; an entry not loaded yet reads as null, and that
                        // slot renders nothing.
                        items(count = checklists.itemCount) { index ->
                            val checklist = checklists[index] ?: return@items
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Only posts the event; the selection map is not changed
                                        // here, and postValue delivers on the main thread later.
                                        viewModel.onChecklistClickedEvent.postValue(SingleEvent(checklist))
                                    }
                            ) {
                                // onClick is null, so taps go through the row.
                                RadioButton(selected = checklist.id == selectedId, onClick = null)
                                Text(text = checklist.title)
                            }
                        }
                    }
                }
            }
        }
    }
}

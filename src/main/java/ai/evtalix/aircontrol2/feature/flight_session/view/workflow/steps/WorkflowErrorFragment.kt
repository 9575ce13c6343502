/*
 * Error page of the workflow. It renders the view model's workflowError text in a Compose view.
 * While resumed, it sets the container buttons and turns next and back presses into page jumps.
 * currentPageNumber gives the page to move from, and gotoPageEvent receives the target number.
 * Observers are attached in onResume and removed in onPause, so only a resumed page reacts.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.ButtonConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.ContainerConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel
import ai.evtalix.aircontrol2.theme.EvtalixTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

/**
 * The only page of the workflow when its workflow could not be loaded. It shows the error; next
 * goes on without the workflow and back leaves as the container's back does.
 */
@AndroidEntryPoint
class WorkflowErrorFragment : Hilt_WorkflowErrorFragment() {

    /**
     * Scoped to this fragment by viewModels() with Hilt's factory. The page reads the error text,
     * page number and button events from it.
     */
    private val viewModel: FlightWorkflowContainerViewModel by viewModels()

    /**
     * The target is one past the current page, so page 2 posts 3. Nothing happens when the event's
     * content was already taken.
     */
    private val onNextObserver = Observer<SingleEvent<Boolean>?> { event ->
        event?.contentIfNotHandled?.let {
            // Past the last page, so the container moves on to the next flight step.
            viewModel.gotoPageEvent.postValue(SingleEvent(viewModel.currentPageNumber.value + 1))
        }
    }

    private val onBackObserver = Observer<SingleEvent<Boolean>?> { event ->
        event?.contentIfNotHandled?.let {
            // Mirror of next: page 2 posts 1, and page 0 posts -1, which is left to whatever reads
            // gotoPageEvent.
            viewModel.gotoPageEvent.postValue(SingleEvent(viewModel.currentPageNumber.value - 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // collectAsState recomposes the text whenever workflowError changes. A null error is shown
        // as an empty string.
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    val error by viewModel.workflowError.collectAsState()
                    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                        Text(text = error ?: "", textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both buttons are set enabled on every resume, so next and previous are usable on this
        // page.
        viewModel.updateContainerConfig(
            ContainerConfiguration(
                nextButton = ButtonConfiguration(getString(R.string.next), true),
                previousButton = ButtonConfiguration(getString(R.string.previous), true),
                checklistButtonText = getString(R.string.checklist),
            )
        )
        // Observed only while this page is the one shown.
        viewModel.onNextPressed.observe(viewLifecycleOwner, onNextObserver)
        viewModel.onBackPressed.observe(viewLifecycleOwner, onBackObserver)
    }

    override fun onPause() {
        super.onPause()
        // Removing in onPause pairs with observing in onResume. Otherwise a paused page whose view
        // still exists would also react to each press.
        viewModel.onNextPressed.removeObserver(onNextObserver)
        viewModel.onBackPressed.removeObserver(onBackObserver)
    }
}

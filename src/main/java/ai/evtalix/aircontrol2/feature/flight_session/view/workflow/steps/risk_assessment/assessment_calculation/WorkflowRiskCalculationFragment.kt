/*
 * Shows the title and a whole-number score for the assessment held in the workflow view model,
 * which this fragment shares with its parent fragment. The Compose content collects
 * currentRiskAssessment, so each new value recomposes the title and the score.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_calculation

import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel
import ai.evtalix.aircontrol2.theme.EvtalixTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
 * Shows the risk score of the current risk assessment.
 */
@AndroidEntryPoint
class WorkflowRiskCalculationFragment : Hilt_WorkflowRiskCalculationFragment() {

    /**
     * Scoped to the parent fragment, so sibling step fragments see the same instance and state. If
     * there is no parent fragment, the first access throws.
     */
    private val viewModel: FlightWorkflowContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    // collectAsState starts from the flow's current value and triggers
                    // recomposition on each emission; null shows an empty title.
                    val assessment by viewModel.currentRiskAssessment.collectAsState()
                    // A null level shows 0, and toInt drops the fraction toward zero, so 7.9 shows
                    // 7 and -2.5 shows -2.
                    Column(
                        modifier = Modifier.fillMaxSize().padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(text = assessment?.title ?: "", style = MaterialTheme.typography.titleMedium)
                        // The score follows the assessment, so it is read again on each change.
                        Text(
                            text = (viewModel.calculateRiskLevel() ?: 0.0f).toInt().toString(),
                            style = MaterialTheme.typography.displayMedium
                        )
                    }
                }
            }
        }
    }
}

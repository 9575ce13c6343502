package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import androidx.fragment.app.Fragment

/**
 * The page shown for one workflow step: the fragment class and the step it shows.
 */
data class WorkflowStepUIConfig(
    val fragmentClass: Class<out Fragment>,
    val data: WorkflowStep?,
)

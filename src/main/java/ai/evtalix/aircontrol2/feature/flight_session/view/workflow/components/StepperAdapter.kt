package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components

import ai.evtalix.aircontrol2.feature.flight_session.model.WorkflowStepUIConfig
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per workflow step. Each page is a new instance of the step's fragment class, with the
 * step passed as JSON under [WORKFLOW_STEP_KEY].
 */
class StepperAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<WorkflowStepUIConfig>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        const val WORKFLOW_STEP_KEY = "workflow_step"
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return page.fragmentClass.getDeclaredConstructor().newInstance().apply {
            arguments = Bundle().apply {
                putString(WORKFLOW_STEP_KEY, WorkflowStepHelper.convertWorkflowStepToJSON(page.data))
            }
        }
    }
}

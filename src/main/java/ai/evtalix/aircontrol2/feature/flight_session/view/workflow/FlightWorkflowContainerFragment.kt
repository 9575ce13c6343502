/*
 * Runs a flight workflow as a paged stepper and moves the flight session to its next phase when
 * the pages run out. When the fragment resumes, it starts coroutine collectors on view-model flows
 * and a LiveData observer for page jumps; onPause stops them and remembers the current page. Each
 * emission of the view model's pages flow rebuilds the pager adapter from the steps and picks a
 * start page. That page is either the remembered page (saved in onPause, or restored from the
 * instance bundle in onCreateView) or the step after the last finished task. Reaching a page past
 * the end moves pre-flight to flight and post-flight to flight review.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.databinding.FragmentWorkflowContainerBinding
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.interfaces.OnPageChangeListener
import ai.evtalix.aircontrol2.feature.flight_session.model.WorkflowStepUIConfig
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.StepperAdapter
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.WorkflowErrorFragment
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.WorkflowChecklistHolder
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.WorkflowRiskAssessmentHolder
import ai.evtalix.aircontrol2.models.validateHost
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlightWorkflowContainerFragment: Hilt_FlightWorkflowContainerFragment() {

    companion object {
        private const val TAG = "FlightWorkflowContainer"
    }

    internal val viewModel: FlightWorkflowContainerViewModel by viewModels()

    private lateinit var binding: FragmentWorkflowContainerBinding

    private lateinit var adapter: StepperAdapter

    private var pagesListenerJob: Job? = null

    private var listenersJob: Job? = null

    private val onPageChangeListener = object: OnPageChangeListener {
        override fun onChange(pageNumber: Int) {
            viewModel.setCurrentPageNumber(pageNumber)
        }
    }

    /**
     * A page of -1 during pre-flight means leaving the workflow. Any other page number goes to
     * gotoPage.
     */
    private val gotoPageObserver = Observer<SingleEvent<Int>?> {
        if (it != null) {
            it.contentIfNotHandled?.let { page ->
                if (viewModel.currentFlightProcess.value.state == FlightProcessState.PRE_FLIGHT &&
                    page == -1
                ) {
                    closePreflight()
                } else {
                    gotoPage(page)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentWorkflowContainerBinding.inflate(inflater, container, false)

        // Starting from null means a fresh view picks its page from the last finished task. The
        // page is restored only when a saved bundle exists.
        viewModel.lastSavedPage = null

        savedInstanceState?.let {
            val lastSavedPage = it.getInt("lastSavedPage")
            viewModel.lastSavedPage = lastSavedPage
        }

        binding.stepperLayout.setPageChangeListener(onPageChangeListener)

        binding.stepperLayout.nextButton.setOnClickListener {
            viewModel.onNextPressed.postValue(SingleEvent(true))
        }

        binding.stepperLayout.previousButton.setOnClickListener {
            viewModel.onBackPressed.postValue( SingleEvent(true))
        }

        // The title is read once from the session's current value and is not updated if the
        // session changes later.
        binding.workflowTitle.text = viewModel.profileFlightSession.value?.workflow?.title

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupListeners()
        // Observed only while resumed and removed in onPause, so page jumps posted while paused
        // are left for the next resume.
        viewModel.gotoPageEvent.observe(this, gotoPageObserver)
    }

    override fun onPause() {
        super.onPause()

        viewModel.gotoPageEvent.removeObserver(gotoPageObserver)
        listenersJob?.cancel()
        listenersJob = null
        // Remembered so that when collection restarts on resume and the pages flow emits again,
        // pageListener returns to this page instead of recomputing one.
        viewModel.lastSavedPage = viewModel.currentPageNumber.value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("lastSavedPage", viewModel.currentPageNumber.value)
    }

    private fun gotoPage(page: Int?) {
        page?.let {
            // The index is checked against the raw step list, not the filtered stepper pages. With
            // 3 steps, page 3 or more ends this phase instead of moving the pager.
            if (it >= viewModel.pages.value.size) {
                gotoNextFlightStep()
            } else {
                binding.stepperLayout.goToPosition(it)
            }
        }
    }

    private fun gotoNextFlightStep() {
        // A null state throws here. Only pre-flight and post-flight have a next phase, and any
        // other state is ignored.
        when (viewModel.currentFlightProcess.value.state!!) {
            FlightProcessState.PRE_FLIGHT -> {
                viewModel.setCurrentFlightProcess(FlightProcessState.FLIGHT)
                gotoPilot()
            }
            FlightProcessState.POST_FLIGHT -> {
                viewModel.setCurrentFlightProcess(FlightProcessState.FLIGHT_REVIEW)
                gotoFlightReview()
            }
            else -> {
            }
        }
    }

    private fun setupListeners() {
        // All collectors are children of this job, so cancelling listenersJob in onPause stops
        // every one of them together.
        listenersJob = lifecycleScope.launch {
            pagesListenerJob = launch { pageListener() }
            launch { closeButtonStateListener() }
            launch { configListener() }
            launch {
                viewModel.physicalButtonEvent.collect {
                    // The back key is turned into the same back event the previous button posts.
                    it?.validateHost(this@FlightWorkflowContainerFragment::class) {
                        if (it == KeyEvent.KEYCODE_BACK) {
                            viewModel.onBackPressed.postValue(SingleEvent(true))
                        }
                    }
                }
            }
        }
    }


    private suspend fun closeButtonStateListener() {

        // The close button is rebound on every phase change. It is shown and active only in
        // pre-flight, and INVISIBLE keeps its layout space in other phases.
        viewModel.currentFlightProcess.collect {
            when (it.state!!) {
                FlightProcessState.PRE_FLIGHT -> {
                    binding.closePreflightButton.setOnClickListener {
                        closePreflight()
                    }

                    binding.closePreflightButton.visibility = View.VISIBLE
                }
                else -> {
                    binding.closePreflightButton.setOnClickListener { }
                    binding.closePreflightButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    private suspend fun configListener() {
        // Each emitted configuration sets the subtitle and both buttons' text and enabled state in
        // one pass.
        viewModel.containerConfiguration.collect {
            binding.workflowStepTitle.text = it.containerSubtitle
            binding.stepperLayout.nextButton.text = it.nextButton.text
            binding.stepperLayout.nextButton.isEnabled = it.nextButton.enabled
            binding.stepperLayout.previousButton.text = it.previousButton.text
            binding.stepperLayout.previousButton.isEnabled = it.previousButton.enabled
        }
    }

    private fun closePreflight() {
        viewModel.sendCancelEvent()

        // popBackStack with inclusive false returns to the airspace map and keeps it on the stack.
        // The view-model states are reset after navigation is requested.
        findNavController().popBackStack(R.id.airspaceMapFragment, false)
        viewModel.resetStates()
    }

    private fun gotoPilot() {
        viewModel.resetFormStates()
        findNavController().navigate(R.id.action_flightSessionFragment_to_connectAircraftFragment)
    }

    private fun gotoFlightReview() {
        val sessionUUID = viewModel.currentFlightSessionUUID.value?.uuid
        val flightSession = viewModel.currentMission.value
        // With no mission, the mission id is -1, and the uuid entries may be null.
        val flightSessionID = flightSession?.missionId ?: -1

        val bundle = Bundle()
        bundle.apply {
            putString("session_uuid", sessionUUID)
            putInt("mission_id", flightSessionID)
            putString("mission_uuid", flightSession?.missionUUID)
        }

        findNavController().navigate(
            R.id.action_flightSessionFragment_to_flightReviewFragment,
            bundle
        )
    }

    private suspend fun pageListener() {
        // pos counts emissions, so 0 marks the first page list received by this collector.
        viewModel.pages.collectIndexed { pos, rawList ->

            val stepUIConfigList = if (viewModel.workflowError.value != null) {
                // Any workflow error replaces every page with a single error page that carries no
                // step data.
                listOf(
                    WorkflowStepUIConfig(
                        WorkflowErrorFragment::class.java,
                        null
                    )
                )
            } else {
                // Steps are ordered by section priority and then by step priority. Steps whose
                // type has no page holder are dropped.
                rawList
                    .sortedWith(
                        compareBy(
                            { it.section_priority },
                            { it.step_priority }
                        )
                    )
                    .mapNotNull {
                        getPagePerWorkflowType(it)
                    }
            }


            // sets the page to the user's last saved page, or the step after the last finished task
            val finalPage = viewModel.lastSavedPage ?: let {
                // With page ids [a, b, c], a last task of b (index 1) gives page 2. A last task of
                // c stays on 2 because it is the last index, and an id not found gives 0.
                val lastSavedWorkflowResponse = viewModel.getLastWorkflowTask()

                val allPageIds = stepUIConfigList.map { it.data?.id }
                val index = allPageIds.indexOf(lastSavedWorkflowResponse)
                if (index == -1) 0 else if (index < allPageIds.lastIndex) (index + 1) else index
            }

            // An empty list on the first emission skips straight to the next phase. An empty list
            // on a later emission installs an empty adapter.
            if (stepUIConfigList.isEmpty() && pos == 0) {
                gotoNextFlightStep()
            } else {
                // The old adapter is cleared before the new one is set, so pages from the previous
                // list are not kept.
                binding.stepperLayout.clearPagerAdapter()
                adapter = StepperAdapter(childFragmentManager, lifecycle, stepUIConfigList)
                binding.stepperLayout.setPagerAdapter(adapter)
                binding.stepperLayout.goToPosition(finalPage)
            }
        }
    }

    /**
     * Both risk assessment types use the risk assessment holder and both checklist types use the
     * checklist holder. Every other type gets null and is filtered out by pageListener.
     */
    private fun getPagePerWorkflowType(workflowStep: WorkflowStep): WorkflowStepUIConfig? {
        return when (workflowStep.stepType) {
            WorkflowStepType.RISK_ASSESSMENT_CHOICE,
            WorkflowStepType.RISK_ASSESSMENT -> {
                WorkflowStepUIConfig(
                    WorkflowRiskAssessmentHolder::class.java,
                    workflowStep
                )
            }
            WorkflowStepType.CHECKLIST,
            WorkflowStepType.CHECKLIST_CHOICE -> {
                WorkflowStepUIConfig(
                    WorkflowChecklistHolder::class.java,
                    workflowStep
                )
            }
            else -> null
        }
    }

    /**
     * Unspecified lets the system choose the orientation for this screen.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

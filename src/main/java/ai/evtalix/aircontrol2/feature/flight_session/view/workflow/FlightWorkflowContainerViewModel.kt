/*
 * Acts as the screen-side front for a flight-session workflow: nearly every public flow and
 * LiveData here is taken from FlightSessionRepository during init, and every action method
 * forwards to that repository. The UI therefore reads and writes state that the repository holds,
 * not state kept in this ViewModel. The exceptions are loadState and onBackEvent, which are
 * created here, and droneReady, which is derived from the drone connection monitor. The methods
 * that send checklist, risk-assessment and cancel events first need the repository's current
 * flight session; without one they return without sending anything.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.flight_session.model.ContainerConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionMissionData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.event.ChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEventAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedWorkflowMap
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklist
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.UIRiskAssessmentList
import ai.evtalix.aircontrol2.models.ButtonEvent
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.common.drone.DroneConnectionMonitor
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * Hilt supplies the application, the repository, the drone connection monitor and the button
 * service. Construction subscribes to drone telemetry through viewModelScope, so that collection
 * lasts as long as this ViewModel does.
 */
@HiltViewModel
class FlightWorkflowContainerViewModel @Inject constructor(
    application: Application,
    private val flightSessionRepository: FlightSessionRepository,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val evtalixButtonService: EvtalixButtonService,
) : ObservableViewModel(application) {

    /**
     * Nested stream: the StateFlow holds a paging Flow, which callers must collect separately to
     * get pages, and null means no paging flow is present.
     */
    val checklists: StateFlow<Flow<PagingData<UIChecklist>>?>
    val assessments: StateFlow<Flow<PagingData<UIRiskAssessmentList>>?>
    val physicalButtonEvent: StateFlow<SingleEvent<ButtonEvent>?>
    val pages: StateFlow<List<WorkflowStep>>
    val gotoPageEvent: MutableLiveData<SingleEvent<Int>?>
    val currentChecklist: StateFlow<UIChecklist?>
    val currentPageNumber: StateFlow<Int>
    val currentRiskAssessment: StateFlow<UIRiskAssessmentList?>
    private val _loadState = MutableStateFlow(LoadState.NONE)
    val loadState: StateFlow<LoadState>
    val profileFlightSession: StateFlow<FlightSessionSetupData?>
    val currentScreen: StateFlow<WorkflowStepType?>
    val onBackPressed: MutableLiveData<SingleEvent<Boolean>?>
    val onNextPressed: MutableLiveData<SingleEvent<Boolean>?>
    val modifiedWorkflowMap: ModifiedWorkflowMap
    val onRiskAssessmentClickedEvent: MutableLiveData<SingleEvent<UIRiskAssessmentList>?>
    var lastSavedPage: Int? = null
    val onChecklistClickedEvent: MutableLiveData<SingleEvent<UIChecklist>?>
    val containerConfiguration: StateFlow<ContainerConfiguration>
    val choiceSelectedMap: StateFlow<Map<Int, Int>>
    val currentFlightProcess: StateFlow<FlightProcessData>
    val workflowError: StateFlow<String?>
    val currentFlightSessionUUID: StateFlow<CurrentFlightSession?>
    val currentMission: StateFlow<FlightSessionMissionData?>
    @OptIn(ExperimentalCoroutinesApi::class)
    val droneReady: StateFlow<Boolean?>

    /**
     * Unlike the other LiveData fields, this one is created here rather than taken from the
     * repository, and it starts as null.
     */
    val onBackEvent = MutableLiveData<SingleEvent<Unit>?>(null)

    /**
     * Each field is bound to whatever the repository property returns at this moment; if the
     * repository later replaces one of those objects, this ViewModel keeps the old one.
     */
    init {
        //init variables
        checklists = flightSessionRepository.checklistsFlow
        assessments = flightSessionRepository.riskAssessmentsFlow
        physicalButtonEvent = evtalixButtonService.physicalButtonEvent
        pages = flightSessionRepository.pages
        gotoPageEvent = flightSessionRepository.gotoPageEvent
        currentChecklist = flightSessionRepository.currentChecklist
        currentPageNumber = flightSessionRepository.currentPageNumber
        currentRiskAssessment = flightSessionRepository.currentRiskAssessment
        loadState = _loadState
        profileFlightSession = flightSessionRepository.profileFlightSession
        currentScreen = flightSessionRepository.currentScreen
        onBackPressed = flightSessionRepository.onBackPressedEvent
        onNextPressed = flightSessionRepository.onNextPressedEvent
        modifiedWorkflowMap = flightSessionRepository.modifiedWorkflowMap
        onRiskAssessmentClickedEvent = flightSessionRepository.onRiskAssessmentClicked
        onChecklistClickedEvent = flightSessionRepository.onChecklistClicked
        containerConfiguration = flightSessionRepository.containerConfiguration
        choiceSelectedMap = flightSessionRepository.choiceSelectedMap
        currentFlightProcess = flightSessionRepository.currentFlightProcess
        workflowError = flightSessionRepository.errorMessage
        currentFlightSessionUUID = flightSessionRepository.currentFlightSession
        currentMission = flightSessionRepository.currentMission
        // flatMapLatest drops the previous telemetry manager's readiness flow whenever a new
        // manager is emitted, so only the newest one is followed. SharingStarted.Eagerly starts
        // collecting right away and reports false until the first readiness value arrives.
        droneReady = droneConnectionMonitor.droneTelemetryManager
            .flatMapLatest { it.isDroneFlightReady }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    fun setCurrentChecklist(checklist: UIChecklist?) {
        flightSessionRepository.setCurrentChecklist(checklist)
    }

    fun toggleChecklistSelection(
        checklistId: Int,
        itemId: String,
        workflowId: Int,
        isChoice: Boolean
    ) {
        // isChoice and workflowId go straight to the repository, which decides how a choice toggle
        // differs from a plain toggle.
        flightSessionRepository.toggleSelection(checklistId, itemId, workflowId, isChoice)
    }

    fun setCurrentRiskAssessment(riskAssessment: UIRiskAssessmentList?) {
        flightSessionRepository.setCurrentRiskAssessment(riskAssessment)
    }

    fun selectAnswer(
        assessmentId: Int,
        groupId: String,
        answerId: String,
        workflowId: Int,
        isChoice: Boolean,
    ) {
        flightSessionRepository.selectRiskAssessmentAnswer(
            assessmentId,
            groupId,
            answerId,
            workflowId,
            isChoice
        )
    }

    /**
     * A null workflowId means the selection is not recorded at all; no error is raised.
     */
    fun setChoiceSelected(workflowId: Int?, itemId: Int) {
        workflowId?.let {
            flightSessionRepository.updateSelectedChoiceMap(it, itemId)
        }
    }

    /**
     * With no current risk assessment this returns 0.0f rather than null, so a null result can
     * only come from the repository's calculation.
     */
    fun calculateRiskLevel(): Float? {
        val riskAssessment = flightSessionRepository.currentRiskAssessment.value
        if (riskAssessment == null) {
            return 0.0f
        }
        return flightSessionRepository.calculateRiskLevel(riskAssessment)
    }

    /**
     * Nothing is sent unless a current flight session with a uuid exists. The workflow step id and
     * checklist id are passed through unchanged.
     */
    fun sendChecklistEvent(workflowId: Int, checklist: UIChecklist) {
        val uuid = flightSessionRepository.currentFlightSession.value?.uuid ?: return

        val checklistId = checklist.id
        // Enabled children count as selected items. Example: children a (enabled), b (disabled), c
        // (enabled) give checklistItemIds [a, c].
        val selectedItemIds = checklist.children
            .filter { it.enabled }
            .map { it.id }

        val event = ChecklistEvent(
            flightSessionUUD = uuid,
            workflowStepId = workflowId,
            checklistId = checklistId,
            checklistItemIds = selectedItemIds
        )
        // The event is handed off and this method does not wait for or check its outcome.
        flightSessionRepository.createFlightSessionEventAsync(event)
    }

    fun sendRiskAssessmentEvent(workflowId: Int, riskAssessment: UIRiskAssessmentList) {
        val uuid = flightSessionRepository.currentFlightSession.value?.uuid ?: return

        val assessmentId = riskAssessment.id
        // Each question contributes the first checked answer, if it has one. Questions with no
        // checked answer are left out, and if several answers are checked only the first is sent.
        // Example: Q1 with answers x (checked) and y (checked), plus Q2 with none checked, yields
        // [(Q1, x)].
        val selectedAnswers = riskAssessment.children.mapNotNull { assessment ->
            assessment.answers
                .firstOrNull { answer -> answer.checked }
                ?.let { checkedAnswer ->
                    RiskAssessmentEventAnswer(
                        questionId = assessment.id,
                        answerId = checkedAnswer.id
                    )
                }
        }

        // The answer list can be empty when nothing is checked; the event is still built and sent.
        val event = RiskAssessmentEvent(
            flightSessionUUD = uuid,
            workflowStepId = workflowId,
            riskAssessmentId = assessmentId,
            riskAssessmentQuestionAnswer = selectedAnswers
        )
        flightSessionRepository.createFlightSessionEventAsync(event)
    }

    fun setCurrentPageNumber(page: Int) {
        flightSessionRepository.setCurrentPageNumber(page)
    }

    fun setCurrentScreen(screen: WorkflowStepType?) {
        flightSessionRepository.setCurrentScreen(screen)
    }

    fun refreshChecklistChoices() {
        flightSessionRepository.refreshChecklistChoices()
    }

    fun refreshRiskAssessmentChoices() {
        flightSessionRepository.refreshRiskAssessmentChoices()
    }

    fun updateContainerConfig(config: ContainerConfiguration) {
        flightSessionRepository.updateContainerConfiguration(config)
    }

    fun resetStates() {
        flightSessionRepository.resetAllStatesToDefault()
    }

    fun resetFormStates() {
        flightSessionRepository.resetFormStates()
    }

    /**
     * Only the state argument is passed, so any other FlightProcessData constructor parameters
     * take their defaults. The current process data is replaced instead of merged.
     */
    fun setCurrentFlightProcess(processState: FlightProcessState) {
        flightSessionRepository.setCurrentFlightProcess(
            FlightProcessData(
                state = processState
            )
        )
    }

    /*
    Sends a CANCELED status event for the current flight session, if there is one
     */
    fun sendCancelEvent() {
        val uuid = flightSessionRepository.currentFlightSession.value?.uuid ?: return
        flightSessionRepository.sendStatusEventAsync(uuid, GetFlightSessionStatus.CANCELED)
    }

    //returns the last completed workflow task
    fun getLastWorkflowTask() = flightSessionRepository.lastCompletedTask.value

    companion object {
        private const val TAG = "FlightWorkflowContainer"
    }

}

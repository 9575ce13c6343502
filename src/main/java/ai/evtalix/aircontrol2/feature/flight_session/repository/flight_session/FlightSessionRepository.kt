package ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.ChecklistMapItem
import ai.evtalix.aircontrol2.feature.flight_session.model.ContainerConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.EndSessionData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionMissionData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.RiskAssessmentMapItem
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlight
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedWorkflowMap
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklist
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.UIRiskAssessmentList
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared state of one flight session workflow. One-off UI signals go through MutableLiveData
 * wrapped in SingleEvent, and ongoing state goes through StateFlow.
 */
interface FlightSessionRepository {
    val onNextPressedEvent: MutableLiveData<SingleEvent<Boolean>?>
    val onBackPressedEvent: MutableLiveData<SingleEvent<Boolean>?>
    val onChecklistClicked: MutableLiveData<SingleEvent<UIChecklist>?>
    val onRiskAssessmentClicked: MutableLiveData<SingleEvent<UIRiskAssessmentList>?>

    val gotoPageEvent:MutableLiveData<SingleEvent<Int>?>

    /**
     * The outer StateFlow holds a paging Flow. A collector has to collect the inner Flow again
     * each time the outer value changes, or it keeps paging the old list.
     */
    val checklistsFlow: StateFlow<Flow<PagingData<UIChecklist>>?>

    val riskAssessmentsFlow: StateFlow<Flow<PagingData<UIRiskAssessmentList>>?>

    /**
     * Flow of choice selections.
     */
    val choiceSelectedMap: StateFlow<Map<Int, Int>>

    /**
     * The ID of the last completed workflow task.
     */
    val lastCompletedTask: StateFlow<Int?>

    /**
     * The error message to show to the user.
     */
    val errorMessage: StateFlow<String?>


    /**
     * Selects an answer of a risk assessment question group.
     */
    fun selectRiskAssessmentAnswer(riskAssessmentId: Int, riskAssessmentQuestionGroupId: String, riskAssessmentAnswerId: String, workflowId: Int, isChoice: Boolean)

    /**
     * Toggles the selection of a checklist item.
     * @param checklistId: The checklist ID
     * @param itemId: The item ID to toggle.
     * @param workflowId: The Workflow ID (or task)
     * @param isChoice: Whether the item is a choice.
     */
    fun toggleSelection(
        checklistId: Int,
        itemId: String,
        workflowId: Int,
        isChoice: Boolean
    )

    /**
     * Stores the last completed workflow task.
     */
    fun setLastCompletedWorkflowTask(workflowStepId: Int?)

    fun calculateRiskLevel(riskAssessment: UIRiskAssessmentList): Float

    /**
     * Sets the current mission.
     */
    fun setCurrentMission(mission: FlightSessionMissionData?)

    /**
     * Sets the current flight process.
     */
    fun setCurrentFlightProcess(flightProcessData: FlightProcessData)

    /**
     * The current flight process [FlightProcessData]
     */
    val currentFlightProcess: StateFlow<FlightProcessData>

    /**
     * The current mission
     */
    val currentMission: StateFlow<FlightSessionMissionData?>

    /**
     * The current flight session.
     */
    val currentFlightSession: StateFlow<CurrentFlightSession?>

    /**
     * The current Workflow.
     */
    val workflow: StateFlow<Workflow?>

    /**
     * The current screen.
     */
    val currentScreen: StateFlow<WorkflowStepType?>

    /**
     * The current pages.
     */
    val pages: StateFlow<List<WorkflowStep>>

    /**
     * The configuration for the flight session container.
     */
    val containerConfiguration: StateFlow<ContainerConfiguration>

    /**
     * Read-only to callers; change it through setCurrentPageNumber.
     */
    val currentPageNumber: StateFlow<Int>

    /**
     * FlightProcessCollector reads lastCompletedPreFlightTask and lastCompletedPostFlightTask from
     * this on each flight process change to restore progress, so replacing it changes what the
     * next restore uses.
     */
    var modifiedWorkflowMap: ModifiedWorkflowMap

    val currentChecklist: StateFlow<UIChecklist?>
    fun setCurrentChecklist(checklist: UIChecklist?)

    val currentRiskAssessment: StateFlow<UIRiskAssessmentList?>
    fun setCurrentRiskAssessment(riskAssessment: UIRiskAssessmentList?)


    /**
     * The current profile flights session.
     */
    val profileFlightSession:StateFlow<FlightSessionSetupData?>

    /**
     * Resets the form states.
     */
    fun resetFormStates()

    /**
     * A plain List, not a flow, so readers get the value at the time of reading and are not
     * notified when it changes.
     */
    val completedFlightSessionUUIDs: List<String>


    fun setupFlightSession(
        flightSession: FlightSessionSetupData,
        existingSession: GetFlightSession? = null,
    )

    /**
     * Creates a flight session.
     */
    suspend fun createFlightSession(session: CreateFlightSessionBody): String?

    /**
     * The suspend form reports the outcome as a Boolean. The Async form returns nothing, so its
     * caller cannot learn whether the event was stored.
     */
    suspend fun createFlightSessionEvent(event: IFlightSessionEvent): Boolean
    fun createFlightSessionEventAsync(event: IFlightSessionEvent)
    /**
     * FlightProcessCollector calls this with the session uuid from inside its flow collection, so
     * a slow send delays handling of the next flight process state. The Async form returns at once
     * without a result.
     */
    suspend fun sendStatusEvent(flightSessionId: String, status: GetFlightSessionStatus)
    fun sendStatusEventAsync(flightSessionId: String, status: GetFlightSessionStatus)

    /**
     * Clears the choice map.
     */
    fun clearChoiceMap()


    /**
     * Resets all states to their defaults.
     */
    fun resetAllStatesToDefault()
    fun updateFlightSession(currentFlightSession: CurrentFlightSession?)

    /**
     * Sets the current screen.
     */
    fun setCurrentScreen(screen: WorkflowStepType?)

    fun setCurrentPageNumber(page: Int)


    /**
     * Marks the flight session as COMPLETE.
     */
    suspend fun completeSession(flightSessionId: String, endSessionData: EndSessionData)

    /**
     * Sets the flight session system.
     */
    fun setFlightSessionSystem(originMethod: OriginMethodDto, stub: Boolean)

    /**
     * Sets the session note.
     */
    fun setSessionNote(note: String)

    /**
     * Sets the ended at value for the flight session.
     */
    fun setSessionEndedAt(endedAtInMilliseconds: Long)

    /**
     * Flow of checklist items.
     * Fetches checklists as a flow.
     */
    fun getChecklistChoicesFlow(accountId:Int, token:String,existingSessionMap: Map<String,ChecklistMapItem>?): Flow<PagingData<UIChecklist>>

    /**
     * Counterpart of getChecklistChoicesFlow for risk assessments; existingSessionMap may be null.
     */
    fun getRiskAssessmentChoicesFlow(accountId: Int,
                                     token: String,
                                     existingSessionMap: Map<String, RiskAssessmentMapItem>?
    ): Flow<PagingData<UIRiskAssessmentList>>

    /**
     * Refreshes the checklist choices.
     */
    fun refreshChecklistChoices()

    /**
     * Refreshes the risk assessment choices.
     */
    fun refreshRiskAssessmentChoices()

    /**
     * Updates the selected choice map.
     */
    fun updateSelectedChoiceMap(workflowId: Int, itemId: Int)

    /**
     * The existing session, if any.
     */
    val existingSession: StateFlow<GetFlightSession?>

    /**
     * Updates the existing session.
     */
    fun updateExistingFlightSession(value: GetFlightSession?)

    /**
     * Stores the profile flight session.
     */
    fun updateProfileFlightSession(value: FlightSessionSetupData?)

    /**
     * Updates the container configuration.
     */
    fun updateContainerConfiguration(config: ContainerConfiguration)

    /**
     * Sets the error message to display the user
     */
    fun setErrorMessage(message:String?)

    /**
     * The outcome is wrapped in Result, so callers read success or failure from the returned
     * value.
     */
    suspend fun searchFlights(query: String): Result<List<GetFlight>>


}

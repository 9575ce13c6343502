/*
 * Keeps the state of one flight session workflow in memory as StateFlows and LiveData events, and
 * passes session events, session creation and flight searches on to the network layer. On
 * construction it watches connectivity and user state. When online with an account and token, it
 * fetches the user's workflow, stores it in Room and caches the checklist and risk assessment
 * choice lists. setupFlightSession must run before any pages appear: it rebuilds the edit map from
 * a saved session, keeps only pre- and post-flight steps, and starts a collector that publishes
 * the steps matching the current flight process state. Checklist toggles and risk answers update
 * the open UI object and write the result into modifiedWorkflowMap, while resetAllStatesToDefault
 * returns the in-memory fields to their starting values.
 */
package ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.mappers.ChecklistMapper
import ai.evtalix.aircontrol2.feature.flight_session.mappers.RiskAssessmentMapper
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toEvtalixFlightSessionData
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toGetFlight
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toRiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toUserWorkflowEntity
import ai.evtalix.aircontrol2.feature.flight_session.model.ButtonConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.ChecklistMapItem
import ai.evtalix.aircontrol2.feature.flight_session.model.ChoiceDefaults
import ai.evtalix.aircontrol2.feature.flight_session.model.ContainerConfiguration
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.EndSessionData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionMissionData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.RiskAssessmentMapItem
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.ended_at.EndedAtEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.SessionNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlight
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentStep
import ai.evtalix.aircontrol2.feature.flight_session.model.system.FlightSystemEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.paging.ChecklistRemoteMediator
import ai.evtalix.aircontrol2.feature.flight_session.paging.RiskAssessmentRemoteMediator
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedChecklistChoice
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedChecklistChoiceItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedRiskAssessmentChoice
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedRiskAssessmentChoiceItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.ModifiedWorkflowMap
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklist
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.UIRiskAssessmentList
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.calculateRiskScore
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginSystemDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataResponseDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist.ChecklistTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentTaskDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixResponseWrapper
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.content.Context
import android.util.Log

import java.util.Collections

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Most public members are read-only views over private MutableStateFlows, so callers observe state
 * through those views and change it only through the setter methods below.
 */
class FlightSessionRepositoryImp(
    private val context: Context,
    private val evtalixApiService: EvtalixApiService,
    internal val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val networkConnection: NetworkConnection,
    private val fsEventManagerFactory: FSEventManagerFactory,
    private val manualFlightRepository: ManualFlightRepository,
    private val userLocationStateMachine: UserLocationStateMachine,
) : FlightSessionRepository {
    companion object {
        private const val TAG = "FlightSessionRepository"
    }

    /**
     * Holds the collector started by setupFilterListener, so that a new setup or a reset can
     * cancel the previous one and at most one filter runs at a time.
     */
    private var flightProcessJob: Job? = null
    /**
     * SupervisorJob keeps a failure in one launched child, such as one async event send, from
     * cancelling the other coroutines. This class never cancels the scope, so the init collector
     * runs for the life of the object.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Holds only the steps of the current phase; allPages holds both phases and is the list these
     * are filtered from.
     */
    internal val _pages = MutableStateFlow<List<WorkflowStep>>(emptyList())
    override val pages: StateFlow<List<WorkflowStep>> = _pages

    private val _currentChecklist = MutableStateFlow<UIChecklist?>(null)
    override val currentChecklist: StateFlow<UIChecklist?> = _currentChecklist

    private val _currentRiskAssessment = MutableStateFlow<UIRiskAssessmentList?>(null)
    override val currentRiskAssessment: StateFlow<UIRiskAssessmentList?> = _currentRiskAssessment
    /**
     * Starts as a default FlightProcessData; its state decides which phase's steps the filter
     * collector publishes into pages.
     */
    private val _currentFlightProcess = MutableStateFlow(FlightProcessData())
    override val currentFlightProcess: StateFlow<FlightProcessData> = _currentFlightProcess
    private val _profileFlightSession = MutableStateFlow<FlightSessionSetupData?>(null)
    override val profileFlightSession: StateFlow<FlightSessionSetupData?> = _profileFlightSession
    private val _existingSession = MutableStateFlow<GetFlightSession?>(null)
    override val existingSession: StateFlow<GetFlightSession?> = _existingSession
    /**
     * A plain var, not a flow: assigning it does not republish pages until currentFlightProcess
     * emits again or setupFilterListener restarts.
     */
    internal var allPages: List<WorkflowStep> = emptyList()
    private val _currentFlightSession = MutableStateFlow<CurrentFlightSession?>(null)
    override val currentFlightSession: StateFlow<CurrentFlightSession?> = _currentFlightSession
    private val _errorMessage = MutableStateFlow<String?>(null)
    override val errorMessage: StateFlow<String?> = _errorMessage
    /**
     * A synchronized list, because sendStatusEvent adds to it from IO coroutines while other
     * threads may read it or clear it in a reset.
     */
    override val completedFlightSessionUUIDs: MutableList<String> =
        Collections.synchronizedList(mutableListOf())
    private val _currentScreen = MutableStateFlow<WorkflowStepType?>(null)
    override val currentScreen: StateFlow<WorkflowStepType?> = _currentScreen
    /**
     * Each event is wrapped in SingleEvent, and resets clear it with postValue(null), which can be
     * called off the main thread and takes effect later on it.
     */
    override val gotoPageEvent = MutableLiveData<SingleEvent<Int>?>(null)
    private val _currentPageNumber = MutableStateFlow(0)
    override val currentPageNumber: StateFlow<Int> = _currentPageNumber
    override val onBackPressedEvent = MutableLiveData<SingleEvent<Boolean>?>(null)
    override val onNextPressedEvent = MutableLiveData<SingleEvent<Boolean>?>(null)
    override val onChecklistClicked = MutableLiveData<SingleEvent<UIChecklist>?>(null)
    override val onRiskAssessmentClicked = MutableLiveData<SingleEvent<UIRiskAssessmentList>?>(null)
    /**
     * Maps a workflow step id to the id of the checklist or risk assessment chosen for that step;
     * a later choice for the same step replaces the earlier one.
     */
    private val _choiceSelectedMap = MutableStateFlow<MutableMap<Int, Int>>(mutableMapOf())
    override val choiceSelectedMap: StateFlow<Map<Int, Int>> = _choiceSelectedMap
    private val _checklistsFlow = MutableStateFlow<Flow<PagingData<UIChecklist>>?>(null)
    override val checklistsFlow: StateFlow<Flow<PagingData<UIChecklist>>?> = _checklistsFlow
    private val _riskAssessmentsFlow =
        MutableStateFlow<Flow<PagingData<UIRiskAssessmentList>>?>(null)
    override val riskAssessmentsFlow: StateFlow<Flow<PagingData<UIRiskAssessmentList>>?> =
        _riskAssessmentsFlow
    /**
     * Holds every checklist and risk assessment edit of the session as mutable lists. It is filled
     * from the saved session in setupFlightSession and then changed in place by the save methods,
     * without any flow emission.
     */
    override var modifiedWorkflowMap: ModifiedWorkflowMap = ModifiedWorkflowMap()
    /**
     * Built once from string resources at construction; both resets and updates through
     * updateContainerConfiguration can return containerConfiguration to this same instance.
     */
    private val defaultButtonConfig = ContainerConfiguration(
        nextButton = ButtonConfiguration(context.getString(R.string.next), true),
        previousButton = ButtonConfiguration(context.getString(R.string.previous), true),
        checklistButtonText = context.getString(R.string.checklist)
    )
    private val _containerConfiguration =
        MutableStateFlow<ContainerConfiguration>(defaultButtonConfig)
    override val containerConfiguration: StateFlow<ContainerConfiguration> =
        _containerConfiguration
    private val _currentMission = MutableStateFlow<FlightSessionMissionData?>(null)
    override val currentMission: StateFlow<FlightSessionMissionData?> = _currentMission
    /**
     * Set by the init collector to the latest fetched workflow; cacheUserWorkflow returns this
     * value when its fetch throws.
     */
    internal val _workflow = MutableStateFlow<Workflow?>(null)
    override val workflow: StateFlow<Workflow?> = _workflow
    private val _lastCompletedTask = MutableStateFlow<Int?>(null)
    override val lastCompletedTask: StateFlow<Int?> = _lastCompletedTask

    init {
        // Caches the user workflow and choice lists whenever the connection or the user state changes.
        coroutineScope.launch {
            // combine emits whenever either source emits, once both have emitted at least once.
            // For example, going offline and back online for the same account runs the fetch and
            // the caching again.
            combine(
                networkConnection.connectionStatus,
                evtalixAccountRepository.userState
            ) { connectionStatus, userState ->
                if (connectionStatus && userState is ProfileState) {
                    // A missing account id falls back to 0, which the next check treats as no
                    // account, so nothing is fetched.
                    val accountId = userState.account?.id ?: 0
                    val idToken = userState.tokens?.id_token
                    if (accountId != 0 && idToken?.isNotEmpty() == true) {
                        // The account id is passed as both the account id and the profile id.
                        val fetchedUserWorkFlow = cacheUserWorkflow(accountId, accountId, idToken)
                        _workflow.value = fetchedUserWorkFlow
                        // Runs after the workflow is published, and uses that workflow to decide
                        // which choice lists to fetch.
                        cacheChoiceLists(accountId, idToken, fetchedUserWorkFlow)
                    }
                }
            }.collect()
        }
    }

    /**
     * Sets up the initial state of the flight session, including allPages.
     *
     * @param flightSession The full session data.
     * @param existingSession The existing session data.
     */
    override fun setupFlightSession(
        flightSession: FlightSessionSetupData,
        existingSession: GetFlightSession?
    ) {
        // Published before the steps are read, even when the workflow or its steps are null; in
        // that case modifiedWorkflowMap and allPages keep their previous values.
        updateProfileFlightSession(flightSession)
        flightSession.workflow?.workflow_steps?.let { allStepsFromSession ->
            modifiedWorkflowMap = getExistingSessionMaps(existingSession)
            // Steps of any other section and null entries are removed, so allPages holds only pre-
            // and post-flight steps.
            allPages = allStepsFromSession.filter {
                it?.section == WorkflowStepSectionType.PRE_FLIGHT || it?.section == WorkflowStepSectionType.POST_FLIGHT
            }.filterNotNull()
        }
        // Runs on every setup, so the filter restarts and at once re-filters the new allPages
        // against the current flight process state.
        setupFilterListener()
    }

    /**
     * Sets up a listener for the current flight process state to filter the pages.
     */
    private fun setupFilterListener() {
        // Cancelling first stops an older collector from writing _pages alongside the new one.
        flightProcessJob?.cancel()
        flightProcessJob = coroutineScope.launch {
            // A StateFlow hands its current value to a new collector straight away, so pages are
            // filled as soon as the listener starts and again on every later state change.
            currentFlightProcess.collect {
                when (it.state) {
                    FlightProcessState.PRE_FLIGHT -> {
                        _pages.value =
                            allPages.filter { page -> page.section == WorkflowStepSectionType.PRE_FLIGHT }
                    }

                    FlightProcessState.POST_FLIGHT -> {
                        _pages.value =
                            allPages.filter { page -> page.section == WorkflowStepSectionType.POST_FLIGHT }
                    }

                    else -> {
                        // Any other state, such as COMPLETE set by completeSession, clears the
                        // visible pages.
                        _pages.value = emptyList()
                    }
                }
            }
        }
    }


    /**
     * Calculates the risk score of the given risk assessment.
     *
     * @param riskAssessment The risk assessment to score.
     * @return The calculated risk score.
     */
    override fun calculateRiskLevel(riskAssessment: UIRiskAssessmentList): Float {
        return calculateRiskScore(riskAssessment)
    }

    /**
     * Sets the current flight process data.
     *
     * @param flightProcessData The flight process data to set.
     */
    override fun setCurrentFlightProcess(flightProcessData: FlightProcessData) {
        // A new value triggers the running page filter again. StateFlow drops a value equal to the
        // current one, so setting the same data twice does nothing.
        _currentFlightProcess.value = flightProcessData
    }

    /**
     * Creates a flight session event.
     *
     * @param event event to process of any type.
     */
    override suspend fun createFlightSessionEvent(event: IFlightSessionEvent): Boolean {
        // A status event also pushes its status to the location state machine before the event is
        // sent, whether or not the send later succeeds.
        if (event is FlightStatusEvent) {
            userLocationStateMachine.triggerLocationUpdate(event.status)
        }

        // The factory is asked for its manager on each call. The Boolean the manager returns is
        // what sendStatusEvent uses to decide whether a session counts as finished.
        return fsEventManagerFactory.getManager().newFlightSessionEvent(event)
    }

    override fun createFlightSessionEventAsync(event: IFlightSessionEvent) {
        // Runs without waiting on the IO dispatcher and discards the Boolean result; the coroutine
        // belongs to the repository scope, not to the caller.
        coroutineScope.launch(Dispatchers.IO) {
            createFlightSessionEvent(event)
        }
    }

    /**
     * Creates a flight session.
     *
     * @param session The session data to create.
     */
    override suspend fun createFlightSession(session: CreateFlightSessionBody): String? {
        // Uses the same manager as the events and returns its result, including null, to the
        // caller unchanged.
        return fsEventManagerFactory.getManager().createFlightSession(session)
    }

    /**
     * Processes the existing session data and sets up the necessary maps and choices.
     *
     * @param existingSession The existing session data to process.
     * @return A ModifiedWorkflowMap containing the processed workflow data.
     */
    private fun getExistingSessionMaps(existingSession: GetFlightSession?): ModifiedWorkflowMap {
        // Only pre- and post-flight executions are read. For each section, the last completed step
        // of the first execution becomes the resume point.
        val allModifiedWorkflows = ModifiedWorkflowMap()
        val filteredExecutions = mutableListOf<ExistingWorkflowExecution?>()
        val preFlightExecution =
            existingSession?.workflow_executions?.filter { it?.section == WorkflowStepSectionType.PRE_FLIGHT }
                ?: emptyList()
        // lastOrNull scans the steps in list order, so the resume point is the completed step that
        // appears last in the list, not the highest id. For example, steps [10 complete, 11
        // incomplete, 12 complete] give 12, and a list with no completed step gives null.
        allModifiedWorkflows.lastCompletedPreFlightTask =
            preFlightExecution.firstOrNull()?.steps?.lastOrNull { it?.is_complete == true }?.workflow_step_id

        val postFlightExecution =
            existingSession?.workflow_executions?.filter { it?.section == WorkflowStepSectionType.POST_FLIGHT }
                ?: emptyList()
        allModifiedWorkflows.lastCompletedPostFlightTask =
            postFlightExecution.firstOrNull()?.steps?.lastOrNull { it?.is_complete == true }?.workflow_step_id

        // Pre-flight executions are added before post-flight ones, so their entries come first in
        // the map lists.
        filteredExecutions.addAll(preFlightExecution)
        filteredExecutions.addAll(postFlightExecution)

        // Each qualifying step adds one entry to the map; steps of other classes or types are
        // skipped.
        filteredExecutions.forEach { session ->
            session?.steps?.forEach { step ->
                if (step is ExistingChecklistStep) {
                    val choiceWorkflowId = step.workflow_step_id
                    val items = step.items
                    if (step.type == WorkflowStepType.CHECKLIST) {
                        val checklistId = step.execution_template_id
                        // Items without an id are dropped, and a missing is_completed counts as
                        // not completed.
                        val completedChecklist = items?.mapNotNull { item ->
                            item?.id?.let { ModifiedChecklistChoiceItem(it, item?.is_completed == true) }
                        }?.toMutableList() ?: mutableListOf()

                        if (choiceWorkflowId != null && checklistId != null) {
                            allModifiedWorkflows.checklist.add(
                                ModifiedChecklistChoice(
                                    choiceWorkflowId,
                                    checklistId,
                                    completedChecklist
                                )
                            )
                        }
                        if (checklistId != null && choiceWorkflowId != null) {
                            // all() is true for an empty list, so a checklist with no items is
                            // also recorded as chosen.
                            if (completedChecklist.all { it.enabled }) {
                                // Records the checklist as the step's choice only when every item
                                // is done. For example, items [true, true] record it, while [true,
                                // false] do not.
                                updateSelectedChoiceMap(choiceWorkflowId, checklistId)
                            }
                        }
                    }
                } else if (step is ExistingRiskAssessmentStep) {
                    val choiceWorkflowId = step.workflow_step_id
                    val items = step.items
                    if (step.type == WorkflowStepType.RISK_ASSESSMENT) {
                        // Items without an id are dropped; answer_given is kept as it is,
                        // including null.
                        val completedRiskAssessmentChoiceItems =
                            items?.mapNotNull { item ->
                                item?.id?.let { ModifiedRiskAssessmentChoiceItem(it, item?.answer_given) }
                            }?.toMutableList() ?: mutableListOf()
                        val riskAssessmentId = step.execution_template_id
                        if (choiceWorkflowId != null && riskAssessmentId != null) {
                            allModifiedWorkflows.riskAssessment.add(
                                ModifiedRiskAssessmentChoice(
                                    choiceWorkflowId,
                                    riskAssessmentId,
                                    completedRiskAssessmentChoiceItems
                                )
                            )
                        }
                        // A risk assessment counts as chosen once every question has an answer. As
                        // with checklists, an empty item list also qualifies.
                        if (riskAssessmentId != null && choiceWorkflowId != null && completedRiskAssessmentChoiceItems.all { it.answerId != null }) {
                            updateSelectedChoiceMap(choiceWorkflowId, riskAssessmentId)
                        }
                    }
                }
            }
        }
        return allModifiedWorkflows
    }

    override fun updateExistingFlightSession(value: GetFlightSession?) {
        _existingSession.value = value
    }

    override fun updateProfileFlightSession(value: FlightSessionSetupData?) {
        _profileFlightSession.value = value
    }

    override fun setLastCompletedWorkflowTask(workflowStepId: Int?) {
        _lastCompletedTask.value = workflowStepId
    }

    override fun updateFlightSession(currentFlightSession: CurrentFlightSession?) {
        _currentFlightSession.value = currentFlightSession
    }

    override fun sendStatusEventAsync(
        flightSessionId: String,
        status: GetFlightSessionStatus
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            sendStatusEvent(flightSessionId, status)
        }
    }

    /**
     * Only a send that the manager reports as successful, with status COMPLETE or CANCELED,
     * records the session id. Failed sends and other statuses leave the list unchanged.
     */
    override suspend fun sendStatusEvent(flightSessionId: String, status: GetFlightSessionStatus) {
        val event = FlightStatusEvent(flightSessionUUD = flightSessionId, status = status)
        if (createFlightSessionEvent(event)) {
            if (status == GetFlightSessionStatus.COMPLETE || status == GetFlightSessionStatus.CANCELED) {
                // There is no duplicate check, so two successful COMPLETE sends add the id twice.
                completedFlightSessionUUIDs.add(flightSessionId)
            }
        }
    }

    override fun setErrorMessage(message: String?) {
        _errorMessage.value = message
    }

    /**
     * Retrieves checklist choices from the database and processes them into a flow.
     *
     * This is used for the Choices that have a list of checklists to choose from.
     *
     * @param accountId The account ID.
     * @param token The ID token for authentication.
     * @param existingSessionMap The existing modified choices from the session.
     * @return A flow of paging data containing the checklist choices.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getChecklistChoicesFlow(
        accountId: Int,
        token: String,
        existingSessionMap: Map<String, ChecklistMapItem>?
    ): Flow<PagingData<UIChecklist>> {
        // The mediator fills Room from the API for this account and token, and the pager reads
        // only from Room, so the UI list always comes through the database.
        val remoteMediator =
            ChecklistRemoteMediator(appDatabase, evtalixApiService, accountId, token)

        // A factory is needed because Paging asks for a fresh PagingSource after each
        // invalidation, for example after the mediator writes new rows.
        val pagingSourceFactory = {
            getChecklistPagingSource(accountId)
        }

        // With placeholders on, rows not yet loaded count toward the size as null slots; loading
        // starts at key 1.
        val pager = Pager(
            PagingConfig(
                pageSize = ChoiceDefaults.PAGE_SIZE,
                enablePlaceholders = true
            ),
            initialKey = 1,
            remoteMediator = remoteMediator,
            pagingSourceFactory = pagingSourceFactory
        ).flow

        // cachedIn shares the mapped stream in the repository scope, so a screen that collects it
        // again does not reload from the start.
        return pager.map { pagingData ->
            pagingData.map { checklist ->
                ChecklistMapper.toUIChecklist(
                    checklist,
                )
            }
        }.cachedIn(coroutineScope)
    }

    /**
     * Retrieves a paging source for checklist tasks from the database.
     *
     * @param accountId The account ID.
     * @return A paging source for checklist task entities.
     */
    private fun getChecklistPagingSource(accountId: Int): PagingSource<Int, ChecklistTaskEntity> {
        // Rows are filtered by account id inside the DAO query, so each account sees only its own
        // cached checklists.
        return appDatabase.evtalixChecklistDao().pagingSource(accountId)
    }


    /**
     * Retrieves risk assessment choices from the database and processes them into a flow.
     *
     * This is used for the Choices that have a list of Risk Assessments to choose from.
     *
     * @param accountId The account ID.
     * @param token The ID token for authentication.
     * @param existingSessionMap The existing modified choices from the session.
     * @return A flow of paging data containing the risk assessment choices.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getRiskAssessmentChoicesFlow(
        accountId: Int,
        token: String,
        existingSessionMap: Map<String, RiskAssessmentMapItem>?
    ): Flow<PagingData<UIRiskAssessmentList>> {
        // Same mediator and Room setup as the checklist flow, but reading the risk assessment
        // table.
        val remoteMediator =
            RiskAssessmentRemoteMediator(appDatabase, evtalixApiService, accountId, token)

        val pagingSourceFactory = {
            getRiskAssessmentPagingSource(accountId)
        }

        val pager = Pager(
            PagingConfig(
                pageSize = ChoiceDefaults.PAGE_SIZE,
                enablePlaceholders = true
            ),
            initialKey = 1,
            remoteMediator = remoteMediator,
            pagingSourceFactory = pagingSourceFactory
        ).flow

        // Each entity is mapped to its UI model as pages load. This flow is returned without
        // cachedIn, so each new collector starts its own paging.
        return pager.map { pagingData ->
            pagingData.map { riskAssessment ->
                RiskAssessmentMapper.toUIRiskAssessment(
                    riskAssessment,
                )
            }
        }
    }

    /**
     * Retrieves a paging source for risk assessment tasks from the database.
     *
     * @param accountId The account ID.
     * @return A paging source for risk assessment task entities.
     */
    private fun getRiskAssessmentPagingSource(accountId: Int): PagingSource<Int, RiskAssessmentTaskEntity> {
        return appDatabase.evtalixRiskAssessmentDao().pagingSource(accountId)
    }

    override fun setCurrentPageNumber(page: Int) {
        _currentPageNumber.value = page
    }

    override fun setCurrentScreen(screen: WorkflowStepType?) {
        _currentScreen.value = screen
    }

    override fun updateSelectedChoiceMap(workflowId: Int, itemId: Int) {
        // Copy, then assign: changing the existing map in place would keep the same reference, and
        // the StateFlow would not emit.
        val currentMap = _choiceSelectedMap.value.toMutableMap()
        currentMap[workflowId] = itemId
        _choiceSelectedMap.value = currentMap
    }

    override fun toggleSelection(checklistId: Int, itemId: String, workflowId: Int, isChoice: Boolean) {
        // Returns without any change when no checklist is open or no child has itemId.
        val checklist = currentChecklist.value ?: return
        val children = checklist.children.toMutableList()
        val child = children.firstOrNull { it.id == itemId } ?: return
        // Flips one item. The checklist's own enabled flag then becomes true only when every child
        // is enabled; for example, checking the last open item of three enables the checklist.
        val updatedChild = child.copy(enabled = !child.enabled)
        children.replaceAll { if (it.id == itemId) updatedChild else it }

        val allEnabled = children.all { it.enabled }
        val updatedChecklist = checklist.copy(enabled = allEnabled, children = children)
        // The edit map is written before the new checklist is published to currentChecklist.
        saveChecklistData(updatedChecklist, workflowId, isChoice)
        setCurrentChecklist(updatedChecklist)
    }

    override fun setCurrentChecklist(checklist: UIChecklist?) {
        _currentChecklist.value = checklist
    }

    override fun setCurrentRiskAssessment(riskAssessment: UIRiskAssessmentList?) {
        _currentRiskAssessment.value = riskAssessment
    }

    /**
     * Saves checklist data to the modified workflow map.
     *
     * @param checklist The UIChecklist to save.
     * @param workflowId The ID of the workflow step.
     * @param isChoice Indicates if the checklist is the choices manager.
     *
     */
    private fun saveChecklistData(checklist: UIChecklist, workflowId: Int, isChoice: Boolean) {
        // In choice mode a step can hold several checklists, so the entry is matched on both step
        // id and checklist id. Otherwise the first entry for the step is used, whatever its
        // checklist id.
        val currentChecklistMap = if (isChoice) {
            modifiedWorkflowMap.checklist.filter { it.choiceWorkflowId == workflowId }.find {
                it.checklistId == checklist.id
            }
        } else {
            modifiedWorkflowMap.checklist.find {
                it.choiceWorkflowId == workflowId
            }
        }
        // A snapshot of every child's enabled flag; it replaces the earlier items as a whole
        // rather than merging with them.
        val completedChecklists = checklist.children.map {
            ModifiedChecklistChoiceItem(it.id, it.enabled)
        }.toMutableList()
        // With no entry yet, a new one is appended; an existing entry is updated in place, so
        // anything holding that object sees the new items.
        if (currentChecklistMap == null) {
            modifiedWorkflowMap.checklist.add(
                ModifiedChecklistChoice(
                    choiceWorkflowId = workflowId, checklistId = checklist.id, items = completedChecklists
                )
            )
        } else {
            currentChecklistMap.items = completedChecklists
        }
    }

    /**
     * Saves risk assessment data to the modified workflow map.
     *
     * @param riskAssessment The UIRiskAssessmentList to save.
     * @param workflowId The ID of the workflow step.
     * @param isChoice Indicates if the risk assessment is a choice.
     */
    private fun saveRiskAssessmentData(riskAssessment: UIRiskAssessmentList, workflowId: Int, isChoice: Boolean) {
        // Same lookup as saveChecklistData; the risk assessment id is stored in the field named
        // checklistId.
        val currentRiskAssessmentMap = if (isChoice) {
            modifiedWorkflowMap.riskAssessment.filter { it.choiceWorkflowId == workflowId }.find {
                it.checklistId == riskAssessment.id
            }
        } else {
            modifiedWorkflowMap.riskAssessment.find { it.choiceWorkflowId == workflowId }
        }

        val completedRiskAssessments = riskAssessment.children.map {
            // Each question keeps the id of its first checked answer, or null when no answer is
            // checked.
            ModifiedRiskAssessmentChoiceItem(it.id, it.answers.find { answer -> answer.checked }?.id)
        }.toMutableList()

        if (currentRiskAssessmentMap == null) {
            modifiedWorkflowMap.riskAssessment.add(
                ModifiedRiskAssessmentChoice(
                    choiceWorkflowId = workflowId, checklistId = riskAssessment.id, items = completedRiskAssessments
                )
            )
        } else {
            currentRiskAssessmentMap.items = completedRiskAssessments
        }
    }


    /**
     * Works on the risk assessment held in currentRiskAssessment: it rebuilds one question group,
     * recomputes completion, stores the result in modifiedWorkflowMap and then republishes it.
     */
    override fun selectRiskAssessmentAnswer(
        riskAssessmentId: Int,
        riskAssessmentQuestionGroupId: String,
        riskAssessmentAnswerId: String,
        workflowId: Int,
        isChoice: Boolean
    ) {
        // Returns without any change when no risk assessment is open or the question group is not
        // found.
        val riskAssessment = currentRiskAssessment.value ?: return
        val children = riskAssessment.children.toMutableList()
        val child = children.firstOrNull { it.id == riskAssessmentQuestionGroupId } ?: return
        val answers = child.answers.toMutableList()
        // One answer per question: the chosen answer becomes checked and every other answer in the
        // group is unchecked, including one that was checked before.
        answers.replaceAll {
            it.copy(checked = it.id == riskAssessmentAnswerId)
        }
        val updatedChild = child.copy(answers = answers)
        children.replaceAll { if (it.id == riskAssessmentQuestionGroupId) updatedChild else it }

        // Complete once every question group has at least one checked answer. For example, with
        // three groups and two answered, isComplete stays false until the third group is answered.
        val isComplete = children.all { answerGroup ->
            answerGroup.answers.any { answer -> answer.checked }
        }
        val updatedRiskAssessment = riskAssessment.copy(children = children, isComplete = isComplete)
        saveRiskAssessmentData(updatedRiskAssessment, workflowId, isChoice)
        setCurrentRiskAssessment(updatedRiskAssessment)
    }

    /**
     * Resets all states to their default values.
     *
     * Use this function when all states need to be cleared in [FlightSessionRepository].
     */
    override fun resetAllStatesToDefault() {
        // Clears in-memory state only. Room caches, _workflow, lastCompletedTask and the init
        // collector are left untouched.
        _pages.value = emptyList()
        _currentChecklist.value = null
        _currentRiskAssessment.value = null
        _currentFlightProcess.value = FlightProcessData()
        _profileFlightSession.value = null
        _existingSession.value = null
        allPages = emptyList()
        _currentFlightSession.value = null
        _errorMessage.value = null
        completedFlightSessionUUIDs.clear()
        // Cancelling the filter job stops pages from being filled again; the next
        // setupFlightSession starts a new job.
        flightProcessJob?.cancel()
        flightProcessJob = null
        _currentScreen.value = null
        // postValue takes effect later on the main thread, so the LiveData events are cleared
        // after the StateFlows, which change at once.
        gotoPageEvent.postValue(null)
        _currentPageNumber.value = 0
        onBackPressedEvent.postValue(null)
        onNextPressedEvent.postValue(null)
        onChecklistClicked.postValue(null)
        onRiskAssessmentClicked.postValue(null)
        _choiceSelectedMap.value = mutableMapOf()
        _checklistsFlow.value = null
        _riskAssessmentsFlow.value = null
        modifiedWorkflowMap = ModifiedWorkflowMap()
        _containerConfiguration.value = defaultButtonConfig
        _currentMission.value = null
    }

    /**
     * Resets form-related state to their default values.
     */
    override fun resetFormStates() {
        // Clears only the open form, the navigation events and the page number. Pages, session
        // data, choice selections and modifiedWorkflowMap stay as they are.
        _currentChecklist.value = null
        _currentRiskAssessment.value = null
        gotoPageEvent.postValue(null)
        _currentPageNumber.value = 0
        onBackPressedEvent.postValue(null)
        onNextPressedEvent.postValue(null)
        onChecklistClicked.postValue(null)
        onRiskAssessmentClicked.postValue(null)
    }

    /**
     * Sets the container configuration.
     *
     * @param config The new container configuration.
     */
    override fun updateContainerConfiguration(config:ContainerConfiguration){
        _containerConfiguration.value = config
    }

    /**
     * Clears the choice selected map.
     */
    override fun clearChoiceMap(){
        // Assigns a new map so that observers receive an emission.
        _choiceSelectedMap.value = mutableMapOf()
    }

    /**
     * Refreshes the checklist choices for the current user.
     */
    override fun refreshChecklistChoices(){
        // Reads the user state once. The mediator built below keeps this account and token, so
        // after a user change this method has to be called again.
        val userState = evtalixAccountRepository.userState.value
        val accountId = userState?.account?.id ?: 0
        val idToken = userState?.tokens?.id_token ?: ""
        // Each call builds a new Pager and mediator and replaces the flow that collectors of
        // checklistsFlow switch to.
        _checklistsFlow.value = getChecklistChoicesFlow(accountId, idToken, null)
    }

    /**
     * Refreshes the risk assessment choices for the current user.
     */
    override fun refreshRiskAssessmentChoices(){
        val userState = evtalixAccountRepository.userState.value
        val accountId = userState?.account?.id ?: 0
        val idToken = userState?.tokens?.id_token ?: ""
        _riskAssessmentsFlow.value = getRiskAssessmentChoicesFlow(accountId, idToken, null)
    }

    override fun setCurrentMission(mission: FlightSessionMissionData?) {
        _currentMission.value = mission
    }

    /*** completes a flight session with the given flight note and flight ID.
     *
     * @param flightSessionId The ID of the flight session to complete.
     * @param endSessionData The end session data containing flight notes or session notes.
     * */
    override suspend fun completeSession(
        flightSessionId: String,
        endSessionData: EndSessionData,
    ) {
        // Internal flights get one awaited note event per flight, while external flights get one
        // session note sent without waiting.
        when (endSessionData) {
            is EndSessionData.InternalFlights -> {
                val flightToNoteMap = endSessionData.flightToNoteMap
                val filteredMap = mutableMapOf<String, String>()

                // Blank or whitespace-only notes are skipped, but kept notes are sent untrimmed.
                // For example, {a: "  ", b: " ok"} sends only b, with " ok".
                flightToNoteMap.forEach { (key, value) ->
                    if (value.trim().isNotEmpty()) {
                        filteredMap[key] = value
                    }
                }

                // Each event is awaited in turn and its result ignored, so one failed note does
                // not stop later notes or the completion below.
                filteredMap.forEach { (flightId, flightNote) ->
                    createFlightSessionEvent(
                        FlightNoteEvent(flightSessionId, flightUUID = flightId, note = flightNote)
                    )
                }
            }
            is EndSessionData.ExternalFlights -> {
                // Without a current session or uuid the method returns here, skipping the COMPLETE
                // state and the ended-at event below.
                val currentSession = currentFlightSession.value ?: return
                val uuid = currentSession.uuid ?: return
                if (endSessionData.sessionNote.trim().isNotEmpty()) {
                    createFlightSessionEventAsync(SessionNoteEvent(uuid, notes = endSessionData.sessionNote))
                }
            }
        }

        // Moving to COMPLETE makes the page filter clear the visible pages.
        setCurrentFlightProcess(
            FlightProcessData(
                state = FlightProcessState.COMPLETE
            )
        )

        // Sent without waiting, and only when currentFlightSession has a uuid; it uses that uuid,
        // not flightSessionId.
        setSessionEndedAt(System.currentTimeMillis())
    }

    internal suspend fun cacheUserWorkflow(
        accountId: Int,
        profileId: Int,
        idToken: String?,
    ): Workflow? {
        // Any exception while fetching returns the currently published workflow without touching
        // the cache. A body that is not the expected wrapper yields a null workflow.
        val workflow =try {
            val response = evtalixApiService.getProfileFlightSessions(
                accountId,
                "Bearer $idToken", )
            // Type arguments are erased at runtime, so this cast only checks for
            // EvtalixResponseWrapper. The element type of data is not checked here, and a mismatch
            // would surface only when the data is used, inside this try.
            @Suppress("UNCHECKED_CAST")
            val data = (response.body() as? EvtalixResponseWrapper<EvtalixFlightSessionDataResponseDto>)?.data?.let { it.toEvtalixFlightSessionData() }
            // Null when the body, its data, the role or the workflow is missing. That null is
            // still returned, and the init collector then publishes null as the workflow.
            data?.role?.workflow
        } catch (e: Exception) {
            Log.d(TAG, "getFlightSession: Failed to get flight sessions: ${e.localizedMessage}")
            // This return exits cacheUserWorkflow itself, not just the try expression, so nothing
            // is written to Room.
            return _workflow.value
        }
        // Converted to a Room entity tagged with both ids. If storing it fails, the error is
        // logged and the fetched workflow is still returned.
        val roleWorkflowItem = workflow?.toUserWorkflowEntity(profileId = profileId, accountId = accountId)
        try {
            roleWorkflowItem?.let {
                appDatabase.userWorkflowDao().insertUserWorkflow(it)
            }
        } catch (e: Exception) {
            Log.d(TAG, "Failed to cache user workflow: ${e.localizedMessage}")
        }
        return workflow
    }

    internal suspend fun cacheChoiceLists(
        accountId: Int,
        idToken: String?,
        workflow: Workflow?
    ){
        // With no workflow, neither list is fetched.
        if (workflow == null) return
        // A list is fetched only for the choice kinds that at least one step of the workflow uses.
        val hasChoices = workflow.workflow_steps?.any { it?.stepType == WorkflowStepType.CHECKLIST_CHOICE } == true
        val hasAssessments = workflow.workflow_steps?.any { it?.stepType == WorkflowStepType.RISK_ASSESSMENT_CHOICE } == true
        if (hasChoices) {
            try {
                // Only page 1 is requested here, with a page length of 100.
                val response = evtalixApiService.getChecklists(
                    accountId,
                    "Bearer $idToken",
                    page = 1,
                    pageLength = 100
                )

                @Suppress("UNCHECKED_CAST")
                val checklists = (response.body() as? EvtalixResponseWrapper<List<ChecklistTaskDto>>)?.data
                val roleTasksItems =
                    checklists?.map { checklist -> checklist.toChecklistTaskEntity() }
                val safeItems = roleTasksItems ?: emptyList<ChecklistTaskEntity>()
                // upsertAll inserts new rows or updates existing ones by key, so cached rows are
                // refreshed rather than duplicated. When data is missing, an empty list is passed
                // and nothing changes.
                appDatabase.evtalixChecklistDao().upsertAll(safeItems)
            } catch (e: Exception) {
                Log.d(TAG, "cacheChoiceLists: Failed to cache checklist choices: ${e.localizedMessage}")
            }
        }
        if(hasAssessments) {
            try {
                val response = evtalixApiService.getRiskAssessments(
                    accountId,
                    "Bearer $idToken",
                    page = 1,
                    pageLength = 100,
                    )

                @Suppress("UNCHECKED_CAST")
                val assessments = (response.body() as? EvtalixResponseWrapper<List<RiskAssessmentTaskDto>>)?.data
                val roleTasksItems =
                    assessments?.map { assessment -> assessment.toRiskAssessmentTaskEntity() }
                val safeItems = roleTasksItems ?: emptyList<RiskAssessmentTaskEntity>()
                // Same pattern as the checklists; a failure here is logged and does not undo the
                // checklist write above.
                appDatabase.evtalixRiskAssessmentDao().upsertAll(safeItems)
            } catch (e: Exception) {
                Log.d("FlightSessionRepository", "cacheChoiceLists: Failed to cache assessment choices: ${e.localizedMessage}")
            }
        }
    }

    /**
     * A missing account, a body without data and any Exception raised during the call all come
     * back as Result.failure rather than being thrown.
     */
    override suspend fun searchFlights(query: String): Result<List<GetFlight>> {
        try {
            val accountData = evtalixAccountRepository.userState.value.toAccountData()
                ?: return Result.failure(Exception("No account data found"))
            val idToken = accountData.idToken
            val response = evtalixApiService.indexFlightRequest(
                "Bearer $idToken",
                accountId = accountData.accountId,
                query = query
            )

            @Suppress("UNCHECKED_CAST")
            val flights = (response.body() as? EvtalixResponseWrapper<List<GetFlightDto>>)?.data?.map {
                it.toGetFlight()
            }
            // An empty list from the server is a success; only a missing or mismatched body
            // becomes a failure.
            return if (flights == null) {
                Result.failure(Exception("No data found"))
            } else {
                Result.success(flights)
            }
        } catch (e: Exception) {
            Log.d(TAG, "searchFlights: e: Exception: ${e.localizedMessage}")
            return Result.failure(e)
        }
    }

    /**
     * Does nothing without a current session. Otherwise the origin method is stored locally first
     * and the event is then queued.
     */
    override fun setFlightSessionSystem(
        originMethod: OriginMethodDto,
        stub: Boolean,
    ) {
        val currentFlightSessionInProgress = currentFlightSession.value ?: return
        // Read from the session before the copy; it may be null and is sent as it is.
        val uuid = currentFlightSessionInProgress.uuid
        updateFlightSession(
            currentFlightSessionInProgress.copy(
                originMethod = originMethod,
            )
        )
        // Derive the origin system from the origin method
        val originSystem = when (originMethod) {
            // DJI and manual flights map to AC, and every other method maps to OTHER.
            OriginMethodDto.DJI, OriginMethodDto.MANUAL -> OriginSystemDto.AC
            else -> OriginSystemDto.OTHER
        }

        // stub is sent as isExternallyFlown.
        createFlightSessionEventAsync(
            FlightSystemEvent(
                originMethod = originMethod,
                originSystem = originSystem,
                isExternallyFlown = stub,
                flightSessionUUD = uuid
            )
        )
    }

    override fun setSessionNote(note: String) {
        // Skipped when there is no session uuid; unlike completeSession, a blank note is still
        // sent.
        val uuid = currentFlightSession.value?.uuid ?: return
        createFlightSessionEventAsync(SessionNoteEvent(uuid, notes = note))
    }

    override fun setSessionEndedAt(endedAtInMilliseconds: Long) {
        // The timestamp is passed on in milliseconds, unchanged, without waiting for the send.
        val uuid = currentFlightSession.value?.uuid ?: return
        createFlightSessionEventAsync(EndedAtEvent(endedAtInMilliseconds, uuid))
    }
}

/*
 * Rebuilds flight-session setup state from data stored on the device, so a session can be resumed
 * without the network. It reads the user's workflow and offline missions from Room DAOs, and reads
 * the event rows recorded for each session. It replays those rows: the CREATE_FLIGHT_SESSION row
 * gives the session fields, SESSION_UPDATE rows give status, LOG rows give the flight count, and
 * checklist or assessment execution rows give the completed workflow steps.
 * getExistingFlightSession uses buildWorkflowExecutions, which sends each execution row to the
 * checklist or assessment builder and groups the results by pre- and post-flight section. Each
 * overridden entry point catches exceptions, logs them at debug level and returns null.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toFlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toRiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toRiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.event.ChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.EvtalixFlightSessionDataLocation
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistItem
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.mission.GetFlightSessionMission
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentItem
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixExistingFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.toMissionStateOptionsDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSessionStatusEventDataDto
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto
import ai.evtalix.aircontrol2.services.location.LocationService

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import kotlin.random.Random

/**
 * Offline variant of FSSetupManager. context, flightSessionRepository and locationService go to
 * the superclass, and context is also kept here for string resources. The database, account
 * repository, Gson and offline mission service are used only by the offline rebuild logic below.
 */
class OfflineFSSetupManager(
    private val context: Context,
    private val appDatabase: AppDatabase,
    flightSessionRepository: FlightSessionRepository,
    private val locationService: LocationService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val gson: Gson,
    private val offlineMissionService: OfflineMissionService,
): FSSetupManager(
    context = context,
    flightSessionRepository = flightSessionRepository,
    locationService = locationService
) {
    /**
     * Builds setup data for the signed-in user from local storage. The existing sessions come from
     * getExistingSessions, so the list holds at most one unfinished session.
     */
    override suspend fun getFlightSessionSetup(): FlightSessionSetupData? {
        return try {
            // With no current profile state there is no account or profile id to scope the
            // queries, so nothing is built.
            val userState: ProfileState = evtalixAccountRepository.userState.value ?: return null

            // The workflow is looked up per account and profile pair, so switching profiles on one
            // account can give a different workflow or none.
            val profileWorkflow: Workflow? = appDatabase.userWorkflowDao()
                .getUserWorkflow(
                    accountId = userState.account.id,
                    userId = userState.profile.id
                )?.workflow

            val existingSessions = getExistingSessions(
                accountId = userState.account.id,
                profileId = userState.profile.id
            )

            // A missing workflow does not stop the result: existing sessions are still returned,
            // and workflowError carries the localized offline message for the UI to show.
            FlightSessionSetupData(
                workflow = profileWorkflow,
                existingSessions = existingSessions,
                workflowError = if (profileWorkflow == null) context.resources.getString(R.string.offline_workflow_error) else null
            )
        } catch (e: Exception) {
            // Any failure, including a DAO or JSON error, collapses to null rather than a partial
            // result.
            Log.d(TAG, "getFlightSessionSetup: Failed to get offline flight session data: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Delegates to the offline mission service with the second argument as null; any exception it
     * throws is logged and turned into null.
     */
    override suspend fun getMission(missionId: Int): EvtalixMission? {
        return try {
            offlineMissionService.getMission(missionId, null)
        } catch (e: Exception) {
            Log.d(TAG, "getMission: Failed to get offline mission: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Reconstructs a full GetFlightSession from the locally recorded events of one session.
     * Without a creation row or a usable workflow, it returns null.
     */
    override suspend fun getExistingFlightSession(flightSessionId: String?): GetFlightSession? {
        return try {
            // Takes the last CREATE_FLIGHT_SESSION row the DAO returns for this session; a session
            // with no such row yields null.
            val flightSessionCreatedEvent: FlightSessionEventEntity = appDatabase.flightSessionEventDao()
                .getEventsBySessionAndEventType(
                    flightSessionUUID = flightSessionId,
                    eventType = FSEventType.CREATE_FLIGHT_SESSION
                )
                .lastOrNull() ?: return null

            //Get the users workflow
            val workflow: Workflow? = appDatabase.userWorkflowDao()
                .getUserWorkflow(
                    accountId = flightSessionCreatedEvent.accountId,
                    userId = flightSessionCreatedEvent.profileId
                )?.workflow

            //Convert the flight session data into a usable format
            val flightSessionData: CreateFlightSessionBody = gson.fromJson(flightSessionCreatedEvent.data, CreateFlightSessionBody::class.java)
            // Builds a GeoJSON-style Point with longitude first, and only when both coordinates
            // exist. For example, latitude 52.1 and longitude 4.3 give coordinates [4.3, 52.1]. If
            // either coordinate is null, location is null.
            val sessionLocation: EvtalixFlightSessionDataLocation? = if (flightSessionData.latitude != null && flightSessionData.longitude != null) EvtalixFlightSessionDataLocation(
                type = "Point",
                coordinates = listOf(flightSessionData.longitude, flightSessionData.latitude)
            ) else null

            // The mission is looked up with the currently signed-in account and profile, not the
            // ids stored on the creation row. If no user state is present, the mission stays null
            // even when mission_uuid is set.
            val userProfileState: ProfileState? = if (flightSessionData.mission_uuid != null) {
                evtalixAccountRepository.userState.value
            } else null

            val mission: OfflineMissionEntity? = if (flightSessionData.mission_uuid != null && userProfileState != null) {
                appDatabase.offlineMissionDao()
                    .getMissionByUUID(
                        accountId = userProfileState.account.id,
                        profileId = userProfileState.profile.id,
                        uuid = flightSessionData.mission_uuid
                    )
            } else null

            // A mission's default workflow takes precedence over the workflow stored for the user
            // who created the session.
            val resolvedWorkflow: Workflow? = mission?.defaultWorkflow ?: workflow

            // Without any workflow the step ids in execution events cannot be matched, so the
            // whole session is dropped.
            if (resolvedWorkflow == null) return null

            // user_supplied_workflow is true exactly when the mission has no default workflow,
            // since otherwise resolvedWorkflow is that same workflow. A missing start time becomes
            // 0, and a missing or unmapped status becomes DENIED.
            val getFlightSessionMission: GetFlightSessionMission? = mission?.let {
                GetFlightSessionMission(
                    account_id = mission.accountId,
                    created_at = mission.createdAt,
                    id = mission.id,
                    starts_at = mission.startsAt ?: 0L,
                    status = mission.status?.toMissionStateOptionsDto() ?: MissionStateOptionsDto.DENIED,
                    stops_at = mission.stopsAt,
                    timezone = mission.timezone,
                    title = mission.title,
                    updated_at = mission.updatedAt,
                    user_supplied_workflow = mission.defaultWorkflow?.id != resolvedWorkflow.id,
                    uuid = mission.uuid,
                    workflow_id = mission.defaultWorkflow?.id,
                    mission_area = null
                )
            }

            // If building the executions fails, an empty list comes back and the session is still
            // returned, just without step progress.
            val executions: List<ExistingWorkflowExecution> = buildWorkflowExecutions(
                workflow = resolvedWorkflow,
                sessionUUID = flightSessionId
            )

            // The id is random, so it changes on every rebuild. flightCount is the number of LOG
            // events, so a session with 3 logs reports 3.
            val getFlightSession = GetFlightSession(
                id = Random.nextInt(),
                uuid = flightSessionId,
                workflow_executions = executions,
                status = determineWorkflowStartPoint(sessionUUID = flightSessionId),
                started_at = flightSessionData.started_at,
                ended_at = null,
                origin_system = flightSessionData.origin_system,
                origin_method = flightSessionData.origin_method,
                origin_env = flightSessionData.origin_env,
                user_id = flightSessionCreatedEvent.profileId,
                workflow_id = flightSessionData.workflow_id,
                account_id = flightSessionCreatedEvent.accountId,
                mission_uuid = flightSessionData.mission_uuid,
                mission = getFlightSessionMission,
                location = sessionLocation,
                flightCount = appDatabase.flightSessionEventDao().getEventsBySessionAndEventType(
                    flightSessionUUID = flightSessionId,
                    eventType = FSEventType.LOG
                ).size
            )
            return getFlightSession
        } catch (e: Exception) {
            Log.d(TAG, "getExistingFlightSession: failed to build existing sessions ${e.localizedMessage}")
            null
        }
    }


    /**
     * Scans every session uuid recorded for this account and profile and returns the first one
     * that was created and never completed or canceled. The result is therefore either empty or a
     * single session.
     */
    private fun getExistingSessions(accountId: Int, profileId: Int): List<EvtalixExistingFlightSession> {
        return try {
            // Only sessions with events stored under this account and profile id are considered.
            val sessionUUIDs = appDatabase.flightSessionEventDao()
                .getAllEventSessionUUIDs(accountId = accountId, profileId = profileId)

            for (sessionUUID in sessionUUIDs) {
                // All events of the session are loaded once and then filtered in memory for
                // creation and update rows.
                val flightSessionEvents = appDatabase.flightSessionEventDao()
                    .getEventsByFlightSessionUUID(sessionUUID)

                //Check if the session exists but isnt active
                val createEvent = flightSessionEvents.firstOrNull { it.eventType == FSEventType.CREATE_FLIGHT_SESSION } ?: continue
                // Only SESSION_UPDATE rows can carry the status that marks a session as finished.
                val updateEvents = flightSessionEvents.filter { it.eventType == FSEventType.SESSION_UPDATE }

                // A session counts as finished if any status update says COMPLETE or CANCELED,
                // whatever order the rows are in. For example, updates PRE_FLIGHT then COMPLETE
                // mark it finished. Updates whose payload is not a status payload count as not
                // finished.
                val sessionIsComplete: Boolean = updateEvents.any { event ->
                    val eventFlightSessionUpdate = gson.fromJson(event.data, CreateFlightSessionEventDto::class.java)
                    if (eventFlightSessionUpdate.data is FlightSessionStatusEventDataDto) {
                        val statusDto = eventFlightSessionUpdate.toFlightStatusEvent()
                        when (statusDto.status) {
                            GetFlightSessionStatus.COMPLETE,
                            GetFlightSessionStatus.CANCELED -> true
                            else -> false
                        }
                    } else false
                }

                // Finished sessions are not offered for resuming.
                if (sessionIsComplete) continue

                // The parse result is treated as nullable, so each field below falls back to null
                // when the creation payload yields nothing.
                val flightSessionData: CreateFlightSessionBody? = gson.fromJson(
                    createEvent.data,
                    CreateFlightSessionBody::class.java
                )

                // The status comes from the first SESSION_UPDATE row, which can differ from the
                // any-match check above. roleId is filled with the workflow_id from the creation
                // payload.
                val existingFlightSession = EvtalixExistingFlightSession(
                    missionUuid = flightSessionData?.mission_uuid,
                    uuid = sessionUUID,
                    status = determineWorkflowStartPoint(sessionUUID),
                    startedAt = flightSessionData?.started_at,
                    endedAt = null,
                    originSystem = flightSessionData?.origin_system,
                    originMethod = flightSessionData?.origin_method,
                    originEnv = flightSessionData?.origin_env,
                    startedLat = flightSessionData?.latitude,
                    startedLong = flightSessionData?.longitude,
                    flightSessionUserId = profileId,
                    roleId = flightSessionData?.workflow_id,
                )
                // Returns as soon as one unfinished session is found, so later session uuids are
                // never examined.
                return mutableListOf(existingFlightSession)
            }

            // Reached when there are no sessions, or every session lacks a creation row or is
            // finished.
            return listOf()
        } catch (e: Exception) {
            Log.d(TAG, "getExistingSessions: Failed to get existing sessions: ${e.localizedMessage}")
            // Errors yield an empty list, so setup proceeds as if no session exists.
            listOf()
        }
    }

    /**
     * Turns a session's recorded checklist and assessment execution events into two executions,
     * one per flight section. Each event becomes a step, in the order the DAO returns the events.
     */
    private suspend fun buildWorkflowExecutions(workflow: Workflow, sessionUUID: String?): List<ExistingWorkflowExecution> {
        try {
            val executions = mutableListOf<ExistingWorkflowExecution>()
            // The DAO may return other workflow event types. Only the two execution types are
            // kept, which is why the else branch of the when below is never taken.
            val events = appDatabase.flightSessionEventDao()
                .getWorkflowEventsByFlightSessionUUID(sessionUUID)
                .filter {
                    it.eventType == FSEventType.ASSESSMENT_EXECUTION || it.eventType == FSEventType.CHECKLIST_EXECUTION
                }

            val preflightSteps: MutableList<IWorkflowExecutionStep> = mutableListOf()
            val postflightSteps: MutableList<IWorkflowExecutionStep> = mutableListOf()

            // Events whose workflow step cannot be found are skipped
            for (event in events) {
                // Each row's data is a serialized CreateFlightSessionEventDto, which the mappers
                // turn into a typed checklist or assessment event.
                val eventModel = gson.fromJson(event.data, CreateFlightSessionEventDto::class.java)

                when (event.eventType) {
                    FSEventType.CHECKLIST_EXECUTION -> {
                        val checklistEvent = eventModel.toChecklistEvent()
                        // The step is matched by id against the resolved workflow. A session
                        // recorded against a different workflow will therefore lose steps whose
                        // ids are absent.
                        val step: WorkflowStep = workflow.workflow_steps?.firstOrNull { it?.id == checklistEvent.workflowStepId } ?: continue
                        val completedChecklist = buildChecklistExecution(workflowStep = step, event = checklistEvent)
                        //add the item to the pre or post list
                        when (step.section) {
                            // Steps whose section is neither PRE_FLIGHT nor POST_FLIGHT are built
                            // but discarded.
                            WorkflowStepSectionType.PRE_FLIGHT -> preflightSteps.add(completedChecklist)
                            WorkflowStepSectionType.POST_FLIGHT -> postflightSteps.add(completedChecklist)
                            else -> { /*Do nothing*/ }
                        }
                    }
                    FSEventType.ASSESSMENT_EXECUTION -> {
                        val assessmentEvent = eventModel.toRiskAssessmentEvent()
                        // Same id matching as for checklists, using the workflow step id carried
                        // by the assessment event.
                        val step: WorkflowStep = workflow.workflow_steps?.firstOrNull { it?.id == assessmentEvent.workflowStepId } ?: continue
                        val completedAssessment = buildAssessmentExecution(workflowStep = step, event = assessmentEvent)
                        //add the item to the pre or post list
                        when (step.section) {
                            // Assessment steps are sorted into the same two lists as checklist
                            // steps, so both kinds share one execution per section.
                            WorkflowStepSectionType.PRE_FLIGHT -> preflightSteps.add(completedAssessment)
                            WorkflowStepSectionType.POST_FLIGHT -> postflightSteps.add(completedAssessment)
                            else -> { /*Do nothing*/ }
                        }
                    }
                    else -> {/*Do nothing, we filtered earlier*/ }
                }
            }

            // Both sections are always emitted, pre-flight first, even when a section has no
            // steps. isComplete is always false and id is random.
            executions.add(
                ExistingWorkflowExecution(
                    id = Random.nextInt(),
                    isComplete = false,
                    section = WorkflowStepSectionType.PRE_FLIGHT,
                    steps = preflightSteps
                )
            )

            executions.add(
                ExistingWorkflowExecution(
                    id = Random.nextInt(),
                    isComplete = false,
                    section = WorkflowStepSectionType.POST_FLIGHT,
                    steps = postflightSteps
                )
            )

            return executions
        } catch (e: Exception) {
            // Any failure, including a ClassCastException from the builders' task casts, discards
            // all steps and returns an empty list.
            Log.d(TAG, "buildWorkflowExecutions: Failed to build workflow executions: ${e.localizedMessage}")
            return listOf()
        }
    }

    /**
     * Builds one checklist step, marking each item as completed when its id was recorded in the
     * event.
     */
    private fun buildChecklistExecution(workflowStep: WorkflowStep, event: ChecklistEvent): ExistingChecklistStep {
        // For CHECKLIST_CHOICE steps, the user picked the checklist at run time, so it is loaded
        // by the id saved in the event. Other step types use the task embedded in the workflow
        // step, cast to ChecklistTask.
        val checklistTask: ChecklistTask? = when (workflowStep.stepType) {
            WorkflowStepType.CHECKLIST_CHOICE -> {
                val checklistEntity = appDatabase.evtalixChecklistDao()
                    .getChecklistById(event.checklistId)
                if (checklistEntity != null) {
                    checklistEntity.toChecklistTask()
                } else null
            }
            else -> workflowStep.task as ChecklistTask?
        }

        // Null items are dropped. An item counts as checked when its id appears in
        // checklistItemIds. For example, items 1, 2 and 3 with recorded ids [1, 3] mark items 1
        // and 3 as completed and item 2 as not.
        val checklistTaskItems: List<ExistingChecklistItem> = checklistTask?.items?.mapNotNull { checklistItem ->
            if (checklistItem == null) return@mapNotNull null
            val isChecked = event.checklistItemIds.find { it == checklistItem.id }
            ExistingChecklistItem(
                title = checklistItem.title,
                details = checklistItem.details,
                position = checklistItem.position,
                id = checklistItem.id,
                is_completed = isChecked != null,
            )
        } ?: emptyList()

        // Arguments are positional, so their order must match the ExistingChecklistStep
        // constructor. The type is always CHECKLIST, even for choice steps. The completion flag
        // uses all(), which is true for an empty list, so a step with no resolvable task reads as
        // complete.
        return ExistingChecklistStep(
            checklistTaskItems,
            event.workflowStepId,
            null,
            WorkflowStepType.CHECKLIST,
            checklistTaskItems.all { it.is_completed == true },
            workflowStep.title,
            checklistTask?.version,
            workflowStep.required,
            null,
            null,
            checklistTask?.id,
            checklistTask?.originalId,
            null
        )
    }

    /**
     * Builds one risk assessment step, recording for each question which answer id was given, if
     * any.
     */
    private fun buildAssessmentExecution(workflowStep: WorkflowStep, event: RiskAssessmentEvent): ExistingRiskAssessmentStep {
        // For RISK_ASSESSMENT_CHOICE steps, the assessment is loaded by the id saved in the event.
        // Other step types use the embedded task, cast to RiskAssessmentTask.
        val assessmentTask: RiskAssessmentTask? = when (workflowStep.stepType) {
            WorkflowStepType.RISK_ASSESSMENT_CHOICE -> {
                val assessmentEntity = appDatabase.evtalixRiskAssessmentDao()
                    .getAssessmentById(event.riskAssessmentId)
                if (assessmentEntity != null) {
                    assessmentEntity.toRiskAssessmentTask()
                } else null
            }
            else -> workflowStep.task as RiskAssessmentTask?
        }

        // A question is answered when an answer entry with its question id exists, and
        // answer_given holds that answer's id. If the task or its items are missing, the item list
        // is null instead of empty.
        val taskItems: List<ExistingRiskAssessmentItem>? = assessmentTask?.items?.map { item ->
            val answerId = event.riskAssessmentQuestionAnswer.find { it.questionId == item.id }?.answerId

            ExistingRiskAssessmentItem(
                section = item.section,
                question = item.question,
                answers = item.answers?.map {
                    // Every possible answer is copied with its score, so answer_given can be
                    // resolved against this list.
                    ExistingRiskAssessmentAnswer(
                        answer = it.answer,
                        score = it.score,
                        position = it.position,
                        id = it.id
                    )
                },
                is_completed = answerId != null,
                position = item.position,
                id = item.id,
                answer_given = answerId
            )
        }

        // Positional arguments follow the ExistingRiskAssessmentStep constructor order. The
        // completion flag is null when there are no items. It is true when every question has an
        // answer, and also when the item list is empty.
        return ExistingRiskAssessmentStep(
            taskItems,
            event.workflowStepId,
            null,
            WorkflowStepType.RISK_ASSESSMENT,
            taskItems?.all { it.is_completed == true },
            workflowStep.title,
            assessmentTask?.version,
            workflowStep.required,
            null,
            null,
            assessmentTask?.id,
            assessmentTask?.originalId,
            null
        )
    }

    /**
     * Gives the session status from the first SESSION_UPDATE row the DAO returns, or PRE_FLIGHT if
     * there is none.
     */
    private fun determineWorkflowStartPoint(sessionUUID: String?): GetFlightSessionStatus {
        return try {
            val eventEntity = appDatabase.flightSessionEventDao().getEventsBySessionAndEventType(
                flightSessionUUID = sessionUUID,
                eventType = FSEventType.SESSION_UPDATE
            ).firstOrNull()

            if (eventEntity == null) {
                GetFlightSessionStatus.PRE_FLIGHT
            } else {
                // If the payload cannot be parsed or mapped to a status event, the exception is
                // caught below, so the session also starts at PRE_FLIGHT.
                val eventDto = gson.fromJson(eventEntity.data, CreateFlightSessionEventDto::class.java)
                eventDto.toFlightStatusEvent().status
            }
        } catch (e: Exception) {
            Log.d(TAG, "determineWorkflowStartPoint: Failed to determine flight session status: ${e.localizedMessage}")
            // PRE_FLIGHT is the fallback for every failure, so a damaged update row restarts the
            // workflow at its beginning rather than failing the rebuild.
            GetFlightSessionStatus.PRE_FLIGHT
        }
    }


    companion object {
        private const val TAG = "OfflineFSSetupManager"
    }
}

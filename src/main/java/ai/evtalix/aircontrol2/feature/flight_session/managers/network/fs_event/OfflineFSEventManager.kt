package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toCreateFlightSessionEventDto
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.ended_at.EndedAtEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.ChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.SessionNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.system.FlightSystemEvent
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import android.util.Log
import com.google.gson.Gson
import java.util.UUID

/**
 * Records flight session work as Room rows to be posted to the API later, instead of calling it.
 * Every method reports failure through its return value rather than throwing.
 */
class OfflineFSEventManager(
    // Shared Dependencies
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val gson: Gson,
): IFSEventManager {

    companion object {
        private const val TAG = "OfflineFSEventManager"
    }

    override suspend fun createFlightSession(body: CreateFlightSessionBody): String? {
        try {
            // Pull the auth information from the user state
            val profileState = evtalixAccountRepository.userState.value
            // With no signed-in profile nothing is stored and null is returned.
            if (profileState !is ProfileState) {
                return null
            }

            val accountId = profileState.account.id
            val profileId = profileState.profile.id

            // Use the body's UUID, or create one for the offline state
            val flightSessionUuid = body.uuid ?: UUID.randomUUID().toString()

            val bodyJson = gson.toJson(body)

            // Set up the event to store in room for posting later
            val flightSessionEvent = FlightSessionEventEntity(
                createdAt = System.currentTimeMillis(),
                accountId = accountId,
                profileId = profileId,
                flightSessionUUID = flightSessionUuid,
                eventType = FSEventType.CREATE_FLIGHT_SESSION,
                data = bodyJson
            )
            // Store the event in room
            appDatabase.flightSessionEventDao().createSessionEvent(flightSessionEvent)

            // Return the locally created flight session id
            return flightSessionUuid
        } catch(e: Exception) {
            // Any exception, including a Room failure, is logged and turns into a null return.
            Log.d(TAG, "createFlightSession: Failed to create flight session: ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Events are only queued here. True means a row was written, not that the API accepted
     * anything.
     */
    override suspend fun newFlightSessionEvent(event: IFlightSessionEvent): Boolean {
        try {
            // Pull the auth information from the user state
            val profileState = evtalixAccountRepository.userState.value
            if (profileState !is ProfileState) {
                return false
            }

            // Get the account Id and profile Id for the current user
            val accountId = profileState.account.id
            val profileId = profileState.profile.id

            // These stay null for event types that carry no such data and are stored as null
            // columns.
            var createSessionEvent: CreateFlightSessionEventDto? = null
            var eventType: FSEventType? = null
            var existingEvent: FlightSessionEventEntity? = null
            var assessmentSectionId: Int? = null
            var assessmentExecutionId: Int? = null
            var updateStatus: GetFlightSessionStatus? = null

            // There is no else branch. An unlisted event type leaves eventType null and is
            // rejected below.
            when (event) {
                is FlightNoteEvent -> {
                    // Notes are never deduplicated; each one becomes its own row.
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.FLIGHT_NOTE
                }
                is SessionNoteEvent -> {
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.SESSION_NOTE
                }
                is FlightStatusEvent -> {
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.SESSION_UPDATE
                    // The status is also stored on the row, so later lookups for the same status
                    // can match it.
                    updateStatus = event.status

                    // We want to locate an existing update for same flight status to avoid duplicates
                    existingEvent = appDatabase.flightSessionEventDao()
                        .checkExistingSessionUpdate(
                            flightSessionUUID = event.flightSessionUUD,
                            sessionUpdate = updateStatus,
                        )
                }
                is FlightSystemEvent -> {
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.SYSTEM_UPDATE

                    // We want to locate an existing update for same flight system to avoid duplicates
                    existingEvent = appDatabase.flightSessionEventDao()
                        .getExistingEventRecord(
                            flightSessionUUID = event.flightSessionUUD,
                            eventType = FSEventType.SYSTEM_UPDATE,
                        )
                }
                is EndedAtEvent -> {
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.ENDED_AT_UPDATE

                    // We want to locate an existing update for the same FSEventType to avoid duplicates
                    existingEvent = appDatabase.flightSessionEventDao()
                        .getExistingEventRecord(
                            flightSessionUUID = event.flightSessionUUD,
                            eventType = FSEventType.ENDED_AT_UPDATE,
                        )
                }
                is RiskAssessmentEvent -> {
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.ASSESSMENT_EXECUTION
                    assessmentSectionId = event.workflowStepId
                    assessmentExecutionId = event.riskAssessmentId

                    // We want to locate an existing event for the same workflow step and risk assessment to avoid duplicates
                    if (assessmentSectionId != null) {
                        existingEvent = appDatabase.flightSessionEventDao()
                            .checkExistingAssessmentExecution(
                                flightSessionUUID = event.flightSessionUUD,
                                workflowStepId = assessmentSectionId,
                                formId = assessmentExecutionId,
                            )
                    }
                }
                is ChecklistEvent -> {
                    createSessionEvent = event.toCreateFlightSessionEventDto()
                    eventType = FSEventType.CHECKLIST_EXECUTION
                    assessmentSectionId = event.workflowStepId
                    assessmentExecutionId = event.checklistId

                    // We want to locate an existing event for the same workflow step and checklist to avoid duplicates
                    if (assessmentSectionId != null) {
                        existingEvent = appDatabase.flightSessionEventDao()
                            .checkExistingChecklistExecution(
                                flightSessionUUID = event.flightSessionUUD,
                                workflowStepId = assessmentSectionId,
                                formId = assessmentExecutionId,
                            )
                    }
                }
            }

            // If the eventType was nulled we return false to stop execution
            if (eventType == null || createSessionEvent == null) {
                Log.d(TAG, "newFlightSessionEvent: Flight session event not supported")
                return false
            }

            // Get the event json
            val eventJson = gson.toJson(createSessionEvent)
            // The session id comes from the mapped DTO, the same payload that is posted later.
            val flightSessionUuid = createSessionEvent.flight_session_uuid
            // A replacing row takes this new timestamp as well.
            val eventTimestamp = System.currentTimeMillis()

            // Store the event in room for posting to the API later
            val flightSessionEvent = FlightSessionEventEntity(
                createdAt = eventTimestamp,
                accountId = accountId,
                profileId = profileId,
                flightSessionUUID = flightSessionUuid,
                eventType = eventType,
                data = eventJson,
                workflowStepId = assessmentSectionId,
                executionFormId = assessmentExecutionId,
                sessionUpdateStatus = updateStatus,
            )

            // If an existing event exists we reuse the same ID to replace the old event with the newest
            val eventRecord = if (existingEvent != null) {
                // copy keeps every other field of the new event, so the newest payload wins while
                // the row id stays the same.
                flightSessionEvent.copy(id = existingEvent.id)
            } else {
                flightSessionEvent
            }

            // Store the event in room for posting later
            appDatabase.flightSessionEventDao().createSessionEvent(eventRecord)

            // The event was stored locally
            return true
        } catch(e: Exception) {
            // Exceptions are logged and reported as false.
            Log.d(TAG, "newFlightSessionEvent: Failed to create new flight session event: ${e.localizedMessage}")
        }
        return false
    }

}

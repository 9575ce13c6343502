/*
 * Uploads work that was recorded while offline: flight-session events, log and media imports,
 * mission creations and state changes, incidents, maintenance records and documents. Each upload
 * is wrapped as a task and submitted to one shared WorkerQueue, and the queue runs those tasks.
 * The init block watches the signed-in profile and connectivity. When there are unprocessed logs,
 * it creates the queue and queues background log processing, which is tracked by isWorking. Flight
 * events pass through uploadEvent, which dispatches by event type and deletes the local row on
 * success. Per-flight events are sorted by priority, and after the first failure only the flight's
 * last event is still sent.
 */
package ai.evtalix.aircontrol2.managers

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.documents.model.UploadDocumentParams
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSEncryptedLogData
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSLogData
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaData
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toEndedAtEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toFlightNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toFlightSessionSystem
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toFlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toRiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toSessionNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.incidents.room.model.toIncidentEditPayload
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.room.SyncStatus
import ai.evtalix.aircontrol2.feature.log.work_managers.ProcessLogWorkManager
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceEditPayload
import ai.evtalix.aircontrol2.feature.mission.model.toEvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity.Companion.toFileCategoryDto
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateTransitionData
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.common.WorkerQueue
import ai.evtalix.common.model.DJIFileDownload
import ai.evtalix.common.model.DownloadFile

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Keeps little state of its own: the queue, the working flag and the scope. Everything to send is
 * read from the database DAOs when a pass runs, and the network calls go through the injected
 * services, repositories and factory-made managers.
 */
class OfflineUploadManager(
    private val networkConnection: NetworkConnection,
    private val offlineMissionService: OfflineMissionService,
    private val onlineMissionService: OnlineMissionService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val fsEventManagerFactory: FSEventManagerFactory,
    private val fsMediaManagerFactory: FSMediaManagerFactory,
    private val incidentsRepository: IncidentsRepository,
    private val maintenanceRepository: MaintenanceRepository,
    private val documentsRepository: DocumentsRepository,
    private val gson: Gson,
    private val context: Context
) {

    companion object {

        private const val TAG = "OfflineUploadManager"
    }

    private var anyPreviousFailed: Boolean = false

    /**
     * Created only by the init block or by retryFailedEventsByFlight. Until then, every
     * workerQueue?.submit call in this class does nothing, so no task is queued or run.
     */
    private var workerQueue: WorkerQueue? = null

    /**
     * Sets the order in which one flight's events are sent, lower numbers first. SYSTEM_UPDATE,
     * SESSION_NOTE, ENDED_AT_UPDATE and EXTERNAL_LOG are missing, so their lookup gives null.
     * Kotlin's sortedBy puts nulls first. For example, [MEDIA(9), EXTERNAL_LOG(null), LOG(7)]
     * sorts to EXTERNAL_LOG, LOG, MEDIA.
     */
    private val eventPriorityMap = mapOf(
        FSEventType.MISSION_UPDATE to 1,
        FSEventType.CREATE_FLIGHT_SESSION to 2,
        FSEventType.SESSION_UPDATE to 3,
        FSEventType.CHECKLIST_EXECUTION to 4,
        FSEventType.ASSESSMENT_EXECUTION to 5,
        FSEventType.FLIGHT_NOTE to 6,
        FSEventType.LOG to 7,
        FSEventType.ENCRYPTED_LOG to 8,
        FSEventType.MEDIA to 9
    )

    /**
     * SupervisorJob keeps one failing child coroutine, such as a log-processing wait, from
     * cancelling the collector started in init or other launched work.
     */
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default
    )

    private var currentFlightIds: List<String> = emptyList()

    /**
     * Set to true when validateLogs starts queuing log processing, and back to false by a task
     * queued behind those logs. The init block will not start a new pass while it is true.
     */
    private val _isWorking = MutableStateFlow(false)
    val isWorking: StateFlow<Boolean> = _isWorking

    /**
     * Null while no profile is signed in. The init collector skips those emissions.
     */
    private val userState: StateFlow<ProfileState?> = evtalixAccountRepository.userState

    /**
     * True when the device reports a network connection. uploadMissionCreateEvent also reads its
     * current value directly.
     */
    private val connectionStatus: StateFlow<Boolean> = networkConnection.connectionStatus

    init {
        // Runs for the lifetime of the scope. The combine lambda re-evaluates whenever either the
        // profile or the connectivity flow emits a new value, and collect() only drives it.
        coroutineScope.launch {
            combine(
                userState,
                connectionStatus
            ) { profileState, isConnected ->
                val userState = profileState ?: return@combine

                // Only checks whether any unprocessed logs exist. validateLogs repeats the same
                // query to get the list it actually queues.
                val flights = getLogsToFix(
                    userState.account.id,
                    userState.profile.id
                )
                // All three conditions are needed. For example, regaining network while a pass is
                // running leaves isWorking true, so no second pass is queued on top of it.
                if (flights.isNotEmpty() && !_isWorking.value && isConnected) {
                    Log.d(TAG, "initLogsCheckerWorker: adding logs to check $flights")
                    // A queue is created, and started at once, before the first submit.
                    if (workerQueue == null) {
                        workerQueue = WorkerQueue(true)
                    }
                    // Nothing after this call depends on its result. The actual processing happens
                    // later, inside queued tasks.
                    validateLogs(userState.account.id, userState.profile.id)
                }

            }.collect()
        }
    }

    /**
     * Queues one task per stored offline mission for this account and profile. Each task posts the
     * mission through uploadMissionCreateEvent.
     */
    private suspend fun addOfflineMissions(accountId: Int, profileId: Int) {
        offlineMissionService.listMissionsByUser(accountId, profileId).forEach {
            workerQueue?.submit {
                uploadMissionCreateEvent(it)
            }
        }
    }


    /**
     * Reads all stored MISSION_UPDATE events for the user. Each is queued alone, not grouped by
     * flight, so one failure does not stop the others.
     */
    private suspend fun addMissionTransitionEvents(accountId: Int, profileId: Int, token: String) {
        val events = appDatabase.flightSessionEventDao()
            .getEventsByEventType(
                accountId = accountId,
                profileId = profileId,
                eventType = FSEventType.MISSION_UPDATE
            )
        events.forEach {
            workerQueue?.submit {
                uploadEvent(event = it, token = token)
            }
        }
    }


    /**
     * Returns at once if the network is currently down, and the offline mission stays stored. The
     * local copy is deleted only when createMission returns a non-null result. A null result keeps
     * the mission for a later pass.
     */
    private suspend fun uploadMissionCreateEvent(mission: OfflineMissionEntity) {
        if (!networkConnection.connectionStatus.value) return
        onlineMissionService.createMission(
            mission.accountId,
            mission.profileId,
            null,
            mission.toEvtalixMissionBody(),
            emptyList<Tag>()
        )?.let { _ ->
            offlineMissionService.deleteOfflineMission(
                accountId = mission.accountId,
                profileId = mission.profileId,
                uuid = mission.uuid
            )
        }
    }



    /**
     * Walks every flight-session UUID that has stored events. A database error on either query is
     * treated as an empty list, so that session or the whole pass is skipped and nothing is
     * thrown.
     */
    private suspend fun getAllFlightSessions(
        accountId: Int, profileId: Int, token: String
    ) {
        val flightSessionUUIDs = try {
            appDatabase.flightSessionEventDao()
                .getAllEventSessionUUIDs(accountId, profileId)
        } catch (e: Exception) {
            emptyList()
        }
        flightSessionUUIDs.forEach { uuid ->
            val events = try {
                appDatabase.flightSessionEventDao()
                    .getEventsByFlightSessionUUID(uuid)
            } catch (e: Exception) {
                emptyList()
            }

            // Events with a flightId belong to a specific flight's log and media and go to
            // logEvents. Events without one are session-level updates and go to syncEvents.
            val (logEvents, syncEvents) = events.partition { event ->
                event.flightId != null
            }

            // Groups by flightId so that each flight's uploads are ordered and stop on failure
            // independently of other flights.
            val logEventsByFlight = logEvents.groupBy {
                it.flightId
            }

            // Session-level events are queued one by one with no ordering or failure chaining.
            // Each succeeds or fails on its own.
            syncEvents.onEach { event ->
                workerQueue?.submit {
                    uploadEvent(event, token)
                }
            }

            // Each pair is (flightId, events for that flight), which is the shape handleSyncEvents
            // expects.
            logEventsByFlight.toList().forEach { flightEvents ->
                handleSyncEvents(flightEvents, token)
            }
        }
    }


    /**
     * Sorts one flight's events by eventPriorityMap, marks the flight's log QUEUED, and then
     * submits one task per event. lastFailedEvent is shared by those tasks and is read when each
     * task runs, not when it is submitted.
     */
    private fun handleSyncEvents(
        flightEvents: Pair<String?, List<FlightSessionEventEntity>>,
        token: String
    ) {
        val sortedEvents = flightEvents.second.sortedBy {
            eventPriorityMap[it.eventType]
        }
        // The flight id can be null in the pair's type. In that case the events are still queued,
        // but no log row is marked.
        flightEvents.first?.let { flightId ->
            appDatabase.logDao().updateSyncStatus(
                flightId,
                SyncStatus.QUEUED
            )
        }
        var lastFailedEvent: FlightSessionEventEntity? = null
        // Example: with events [LOG, ENCRYPTED_LOG, MEDIA], if LOG fails, the ENCRYPTED_LOG task
        // skips its upload. The MEDIA task still runs because its index equals lastIndex.
        sortedEvents.forEachIndexed { index, flightSessionEvent ->
            workerQueue?.submit {
                // Once an event fails, only the last one of the flight is still attempted
                if (lastFailedEvent == null || index == sortedEvents.lastIndex) {
                    if (!uploadEvent(flightSessionEvent, token)) {
                        lastFailedEvent = flightSessionEvent
                    }
                }
            }
        }
    }

    /**
     * Rebuilds upload events for any import of this flight that is FAILED or NOT_IMPORTED: the
     * processed log, the DJI encrypted log, the external log and each failed media item. Where a
     * stored event of that type already exists, it is reused. Otherwise a new entity is built from
     * the log row, with 0 for a missing account or user id. Returns true only when at least one
     * event was queued.
     */
    fun retryFailedEventsByFlight(flightId: String, token: String): Boolean {
        // Get the log for this flight
        val log = appDatabase.logDao().getLogById(flightId) ?: return false

        // Collect all failed events for this flight
        val events = mutableListOf<FlightSessionEventEntity>()
        val mediaPath = log.processedPath
        val logDjiPath = log.djiFlightLogPath
        val externalPaath = log.externalLogUri
        val failedMediaList = appDatabase.mediaDao().getFailedMediaForFlight(flightId)
        val allEvents = appDatabase.flightSessionEventDao().getEventsByFlightId(flightId)

        // The processed-path LOG is retried only when there is no external log URI. A flight with
        // an external URI is handled by the EXTERNAL_LOG branch below instead.
        if (externalPaath == null && ((mediaPath != null) && (
            log.importStatus == ImportStatus.FAILED ||
            log.importStatus == ImportStatus.NOT_IMPORTED))) {
            val existingLogEvent = allEvents.find {
                it.eventType == FSEventType.LOG
            } ?: FlightSessionEventEntity(
                accountId = log.accountId ?: 0,
                profileId = log.userId ?: 0,
                createdAt = System.currentTimeMillis(),
                eventType = FSEventType.LOG,
                data = gson.toJson(FSLogData(
                    flightId = flightId,
                    filePath = mediaPath,
                )),
                flightSessionUUID = log.sessionId,
                flightId = flightId,
            )
            events.add(existingLogEvent)
        }

        if (logDjiPath != null && (
            log.djiFlightLogImportStatus == ImportStatus.FAILED ||
            log.djiFlightLogImportStatus == ImportStatus.NOT_IMPORTED)) {
            // A fresh random mediaId is generated on every call. It is used only if no stored
            // ENCRYPTED_LOG event is found, because a found event keeps its own data.
            val djiLogData = FSEncryptedLogData(
                path = logDjiPath,
                flightId = flightId,
                mediaId = UUID.randomUUID().toString(),
            )
            val djiLogEventData = gson.toJson(djiLogData)
            val event = allEvents.find {
                it.eventType == FSEventType.ENCRYPTED_LOG
            } ?: FlightSessionEventEntity(
                accountId = log.accountId ?: 0,
                profileId = log.userId ?: 0,
                createdAt = System.currentTimeMillis(),
                eventType = FSEventType.ENCRYPTED_LOG,
                data = djiLogEventData!!,
                flightSessionUUID = log.sessionId,
                flightId = flightId
            )
            events.add(event)
        }
        // Here the path is a URI string. mediaEvent later parses it with Uri.parse, unlike the LOG
        // path.
        if (externalPaath != null && (
            log.externalLogImportStatus == ImportStatus.FAILED ||
            log.externalLogImportStatus == ImportStatus.NOT_IMPORTED)) {
            val externalLogEvent = allEvents.find {
                it.eventType == FSEventType.EXTERNAL_LOG
            } ?: FlightSessionEventEntity(
                accountId = log.accountId ?: 0,
                profileId = log.userId ?: 0,
                createdAt = System.currentTimeMillis(),
                eventType = FSEventType.EXTERNAL_LOG,
                data = gson.toJson(FSLogData(
                    flightId = flightId,
                    filePath = externalPaath,
                )),
                flightSessionUUID = log.sessionId,
                flightId = flightId
            )
            events.add(externalLogEvent)
        }

        // Get failed media for this flight
        failedMediaList.forEach { failedMedia ->
            if (failedMedia.deviceDownloadPath != null) {
                // isScopedStorage is true only when isDownloadInternal is exactly false. A null
                // value counts as internal, for example null == false gives false.
                val mediaData = FSMediaData(
                    isScopedStorage = failedMedia.isDownloadInternal == false,
                    flightId = flightId,
                    djiFileDownload = DJIFileDownload(
                        DownloadFile(
                            UUID.randomUUID().toString(),
                            flightId,
                            0,
                            0,
                            0,
                            0,
                            failedMedia.isDownloadInternal == false,
                            "",
                            emptyList(),
                            0L
                        ),
                        failedMedia.deviceDownloadPath,
                        true,
                        false
                    )
                )
                val mediaEventData = gson.toJson(mediaData)
                // Looks for a stored MEDIA event whose download file id equals the failed media
                // id. The data of each stored event is parsed as FSMediaData before the type
                // check. When nothing matches, a new event uses the random download id built
                // above.
                val mediaEvent = allEvents.find {
                    val eventData = gson.fromJson(
                        it.data,
                        FSMediaData::class.java
                    )
                    it.eventType == FSEventType.MEDIA &&
                        eventData.djiFileDownload.downloadFile.id == failedMedia.id
                } ?: FlightSessionEventEntity(
                    accountId = log.accountId ?: 0,
                    profileId = log.userId ?: 0,
                    createdAt = System.currentTimeMillis(),
                    eventType = FSEventType.MEDIA,
                    data = mediaEventData!!,
                    flightSessionUUID = log.sessionId,
                    flightId = flightId
                )
                events.add(mediaEvent)
            }
        }

        // If we found any failed events, submit them for processing
        if (events.isNotEmpty()) {
            // Creates the queue if the init block has not done so yet. Without it,
            // handleSyncEvents would mark the log QUEUED, but every submit would be dropped.
            if (workerQueue == null) {
                workerQueue = WorkerQueue(true)
            }
            // Goes through the same priority sort and stop-after-failure chain as the regular
            // sync, so LOG is sent before ENCRYPTED_LOG, and MEDIA is sent last.
            handleSyncEvents(flightId to events, token)
            return true
        }

        return false
    }

    /**
     * Sends one stored event through the handler for its type. Returns true only when the upload
     * reported success, and only then is the row deleted. Because the when is used as a value with
     * no else branch, it must cover every FSEventType. Any exception, including one from
     * deleteEvent's caller chain, becomes false, so one bad event never breaks the queue.
     */
    private suspend fun uploadEvent(event: FlightSessionEventEntity, token: String): Boolean {
        return try {
            val isUploaded = when (event.eventType) {
                FSEventType.CREATE_FLIGHT_SESSION -> createSession(event)
                FSEventType.SESSION_UPDATE,
                FSEventType.CHECKLIST_EXECUTION,
                FSEventType.ASSESSMENT_EXECUTION,
                FSEventType.FLIGHT_NOTE,
                FSEventType.SYSTEM_UPDATE,
                FSEventType.SESSION_NOTE,
                FSEventType.ENDED_AT_UPDATE -> sessionEvent(event)
                FSEventType.MEDIA,
                FSEventType.LOG,
                FSEventType.ENCRYPTED_LOG,
                FSEventType.EXTERNAL_LOG -> mediaEvent(event, token)
                // Only SUCCESS counts. Any other SaveMissionResponseType leaves the event stored
                // for a later attempt.
                FSEventType.MISSION_UPDATE ->
                    missionTransitionEvent(event) == SaveMissionResponseType.SUCCESS
            }
            // Uploaded events are no longer kept locally
            if (isUploaded) {
                deleteEvent(event)
            }
            isUploaded
        } catch (e: Exception) {
            Log.d(TAG, "uploadEvent: failed to upload event: " + e.localizedMessage)
            false
        }
    }

    /**
     * Decodes the stored JSON as MissionStateTransitionData and asks the online service to move
     * the mission to data.state. A parse or network exception is mapped to FAILED rather than
     * thrown.
     */
    private suspend fun missionTransitionEvent(event: FlightSessionEventEntity): SaveMissionResponseType {
        return try {
            val data = gson.fromJson(event.data, MissionStateTransitionData::class.java)
            onlineMissionService.transitionMissionState(
                data.missionId,
                data.missionUUID,
                data.state
            )
        } catch (e: Exception) {
            Log.d(TAG, "createSession: Failed to transition mission: " + e.localizedMessage)
            SaveMissionResponseType.FAILED
        }
    }

    /**
     * Success is judged only by a non-null result from createFlightSession. A null result or an
     * exception both return false, so the event is kept.
     */
    private suspend fun createSession(event: FlightSessionEventEntity): Boolean {
        return try {
            val body = gson.fromJson(event.data, CreateFlightSessionBody::class.java)
            fsEventManagerFactory.getManager().createFlightSession(body!!) != null
        } catch (e: Exception) {
            Log.d(TAG, "createSession: Failed to create session: " + e.localizedMessage)
            false
        }
    }

    /**
     * Maps the stored DTO to the typed session event for its FSEventType and sends it. The
     * returned Boolean is whatever newFlightSessionEvent reports. Types without a mapping yield
     * null and are reported as failed.
     */
    private suspend fun sessionEvent(event: FlightSessionEventEntity): Boolean {
        return try {
            val dto = gson.fromJson(event.data, CreateFlightSessionEventDto::class.java)
            val castedEvent: IFlightSessionEvent? = when (event.eventType) {
                FSEventType.SESSION_UPDATE -> dto!!.toFlightStatusEvent()
                FSEventType.CHECKLIST_EXECUTION -> dto!!.toChecklistEvent()
                FSEventType.ASSESSMENT_EXECUTION -> dto!!.toRiskAssessmentEvent()
                FSEventType.FLIGHT_NOTE -> {
                    val noteEvent = dto!!.toFlightNoteEvent()
                    // Blank notes are treated as sent
                    if (noteEvent.note.trim().isEmpty()) {
                        // This return leaves sessionEvent itself, not just the when. uploadEvent
                        // then deletes the blank note's row.
                        return true
                    }
                    noteEvent
                }
                FSEventType.SYSTEM_UPDATE -> dto!!.toFlightSessionSystem()
                FSEventType.SESSION_NOTE -> {
                    val noteEvent = dto!!.toSessionNoteEvent()
                    // Same rule as for flight notes: a session note that is blank after trimming
                    // is reported as sent without any network call.
                    if (noteEvent.notes.trim().isEmpty()) {
                        return true
                    }
                    noteEvent
                }
                FSEventType.ENDED_AT_UPDATE -> dto!!.toEndedAtEvent()
                else -> null
            }
            if (castedEvent == null) {
                Log.d(TAG, "sessionEvent: Failed to create session event with casted event = null")
                false
            } else {
                fsEventManagerFactory.getManager().newFlightSessionEvent(castedEvent)
            }
        } catch (e: Exception) {
            Log.d(TAG, "sessionEvent: Failed to create session event: " + e.localizedMessage)
            false
        }
    }

    /**
     * Imports media or log files through the media manager. isSuccess starts false, and each
     * branch overwrites it only if its import call returns. A parse or import exception is logged
     * and leaves false. An event without a flight-session UUID returns false before any upload.
     */
    private suspend fun mediaEvent(event: FlightSessionEventEntity, token: String): Boolean {
        var isSuccess = false
        when (event.eventType) {
            FSEventType.MEDIA -> {
                try {
                    Log.d(TAG, "mediaEvent: Sending Media Event")
                    val data = gson.fromJson(event.data, FSMediaData::class.java)
                    val flightSessionUUID = event.flightSessionUUID ?: return false
                    // isScopedStorage and the DJI download descriptor come from the stored JSON,
                    // as built for example by retryFailedEventsByFlight.
                    isSuccess = fsMediaManagerFactory.getManager().importMedia(
                        event.accountId,
                        event.profileId,
                        token,
                        data.isScopedStorage,
                        flightSessionUUID,
                        data.flightId,
                        data.djiFileDownload
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "mediaEvent: Failed to import media: " + e.localizedMessage)
                }
                Log.d(TAG, "mediaEvent: Media Event success = $isSuccess")
            }
            FSEventType.LOG -> {
                try {
                    val data = gson.fromJson(event.data, FSLogData::class.java)
                    val flightSessionUUID = event.flightSessionUUID ?: return false
                    // The LOG file path is passed on as a plain string, while EXTERNAL_LOG below
                    // converts its path to a Uri.
                    isSuccess = fsMediaManagerFactory.getManager().importLogFile(
                        event.accountId,
                        event.profileId,
                        token,
                        flightSessionUUID,
                        data.flightId,
                        data.filePath
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "mediaEvent: Failed to import log: " + e.localizedMessage)
                }
            }
            FSEventType.ENCRYPTED_LOG -> {
                try {
                    val data = gson.fromJson(event.data, FSEncryptedLogData::class.java)
                    val flightSessionUUID = event.flightSessionUUID ?: return false
                    // mediaId is the id stored in the event data. For events built by
                    // retryFailedEventsByFlight, this is the random UUID created there.
                    isSuccess = fsMediaManagerFactory.getManager().importDjiLog(
                        event.accountId,
                        event.profileId,
                        token,
                        flightSessionUUID,
                        data.flightId,
                        data.mediaId,
                        data.path
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "mediaEvent: Failed to import encrypted log: " + e.localizedMessage)
                }
            }
            FSEventType.EXTERNAL_LOG -> {
                try {
                    val data = gson.fromJson(event.data, FSLogData::class.java)
                    // The UUID check sits inside the argument list here, but it still returns
                    // false from mediaEvent before importExternalLogFile is called.
                    isSuccess = fsMediaManagerFactory.getManager().importExternalLogFile(
                        event.accountId,
                        event.profileId,
                        token,
                        event.flightSessionUUID ?: return false,
                        data.flightId,
                        Uri.parse(data.filePath)
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "mediaEvent: Failed to import external log: " + e.localizedMessage)
                }
            }
            else -> {}
        }
        return isSuccess
    }

    /**
     * A failed delete is only logged. The row stays in the table, so a later pass that reads
     * stored events will pick it up again.
     */
    private suspend fun deleteEvent(flightSessionEventEntity: FlightSessionEventEntity) {
        try {
            appDatabase.flightSessionEventDao().deleteEvent(flightSessionEventEntity.id)
        } catch (e: Exception) {
            Log.d(
                TAG,
                "deleteEvent: Failed to delete event record "
                        + "${flightSessionEventEntity.id} for session "
                        + "${flightSessionEventEntity.flightSessionUUID}\n"
                        + e.localizedMessage
            )
        }
    }

    /**
     * Re-reads the unprocessed logs, raises isWorking, and queues one processing task per log. The
     * reset of isWorking is itself queued after those tasks, so the flag is cleared from the queue
     * rather than here.
     */
    private suspend fun validateLogs(accountId: Int, profileId: Int) {
        val logs = getLogsToFix(accountId, profileId)
        _isWorking.value = true
        logs.forEach {
            workerQueue?.submit {
                processLog(it)
            }
        }
        workerQueue?.submit {
            _isWorking.value = false
        }
    }

    /**
     * Suspends the calling queue task until the WorkManager job for this log has finished. This
     * makes the queue process logs one at a time instead of only firing off requests.
     */
    private suspend fun processLog(logEntity: LogEntity) {
        suspendCancellableCoroutine<Unit> { continuation ->
            coroutineScope.launch {
                // A random tag per request means the tag query below sees only this one job.
                val id = UUID.randomUUID().toString()
                val workRequest = OneTimeWorkRequest.Builder(ProcessLogWorkManager::class.java)
                    .addTag(
                        id
                    )
                val workManager = WorkManager.getInstance(context)
                // The worker receives the log's id under the key "flightId".
                workRequest.setInputData(
                    Data.Builder()
                        .putString(
                            "flightId",
                            logEntity.id
                        )
                        .build()
                )
                workManager.enqueue(workRequest.build())

                // Waits for the first WorkInfo under the tag to reach a finished state, which in
                // WorkManager means SUCCEEDED, FAILED or CANCELLED. A failed job resumes the
                // caller just like a successful one.
                workManager
                    .getWorkInfosByTagLiveData(id)
                    .asFlow()
                    .first { workInfos ->
                        workInfos.firstOrNull()?.state?.isFinished == true
                    }
                // Resume once the processing work has finished
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * Returns the log rows that the DAO reports as unprocessed for this account and profile. Both
     * the init check and validateLogs use it.
     */
    private suspend fun getLogsToFix(
        accountId: Int,
        profileId: Int
    ): List<LogEntity> {
        return appDatabase.logDao().getUnprocessedLogs(
            accountId = accountId,
            profileId = profileId
        )
    }

    /**
     * Queues one task per offline incident. An incident is posted through updateIncident with a
     * null incidentId and its offline id, so the repository creates it rather than editing an
     * existing one.
     */
    private suspend fun addOfflineIncidents(accountId: Int, profileId: Int) {
        val incidents = appDatabase.incidentsDao().getOfflineIncidents(accountId, profileId)
        incidents.forEach {
            workerQueue?.submit {
                // An exception is turned into a null response, so it falls into the else branch
                // below and the local incident is deleted, just as for an unsuccessful result.
                val response = try {
                    incidentsRepository.updateIncident(
                        incidentId = null,
                        offlineResourceId = it.offlineId,
                        incident = it.toIncidentEditPayload(),
                        isAutoUpload = true
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "uploadOfflineIncidents: Failed to create offline incident")
                    null
                }

                if (response?.isSuccess == true && response.getOrNull() != null) {
                    val newIncident = response.getOrThrow()
                    // Documents attached while offline are keyed by the incident's offline id.
                    // They are re-pointed to the server requestId so that addOfflineDocuments
                    // uploads them against the created incident.
                    if (newIncident.requestId != null) {
                        appDatabase.documentDao()
                            .updateResourceId(
                                offlineResourceId = newIncident.offlineId,
                                resourceId = newIncident.requestId
                            )
                    }
                } else {
                    appDatabase.incidentsDao().deleteIncidentById(it.id)
                }
            }
        }
    }

    /**
     * Works like addOfflineIncidents for maintenance records, with one difference. Here an
     * exception goes to the catch below and the local record is kept, whereas an unsuccessful
     * result deletes it.
     */
    private suspend fun addOfflineMaintenance(accountId: Int, profileId: Int) {
        appDatabase.maintenanceDao().getOfflineMaintenance(accountId, profileId).forEach {
            workerQueue?.submit {
                try {
                    val response = maintenanceRepository.updateMaintenance(
                        maintenanceId = null,
                        offlineResourceId = it.offlineId,
                        maintenance = it.toMaintenanceEditPayload(),
                        isAutoUpload = true
                    )
                    if (response.isSuccess && response.getOrNull() != null) {
                        val newMaintenance = response.getOrThrow()!!
                        // Re-keys documents from the maintenance record's offline id to the server
                        // requestId, as for incidents.
                        if (newMaintenance.requestId != null) {
                            appDatabase.documentDao()
                                .updateResourceId(
                                    offlineResourceId = newMaintenance.offlineId,
                                    resourceId = newMaintenance.requestId
                                )
                        }
                    } else {
                        appDatabase.maintenanceDao().deleteMaintenanceById(it.id)
                    }
                } catch (e: Exception) {
                    Log.d(
                        TAG,
                        "uploadOfflineIncidents: Failed to create offline incident: "
                                + e.localizedMessage
                    )
                }
            }
        }
    }

    private suspend fun addOfflineDocuments(accountId: Int, profileId: Int) {
        // A null list or null entries are dropped before anything is queued. Each remaining
        // document gets its own task.
        appDatabase.documentDao().getOfflineDocuments(accountId, profileId).orEmpty().filterNotNull().forEach { document ->
            workerQueue?.submit {
                try {
                    // Reloads the row when the task runs, not when it is queued. A row removed in
                    // the meantime is deleted by id and skipped.
                    val existingEntity =
                        appDatabase.documentDao().getDocumentById(accountId, profileId, document.id)
                    if (existingEntity == null) {
                        appDatabase.documentDao().deleteById(document.id)
                        return@submit
                    }

                    val fileType = QueryFileTypeDto.fromPathName(existingEntity.documentType)
                    // A document cannot be uploaded without a server resourceId, a known file type
                    // and a local file path. For example, a document whose parent incident never
                    // got a requestId still has a null resourceId and is deleted here.
                    if (existingEntity.resourceId == null
                        || fileType == null
                        || existingEntity.offlineFilePath == null) {
                        appDatabase.documentDao().deleteById(document.id)
                        return@submit
                    }

                    val param = UploadDocumentParams(
                        existingRecordId = existingEntity.id,
                        resourceId = existingEntity.resourceId,
                        offlineResourceId = existingEntity.offlineResourceId,
                        resourceType = existingEntity.category.toFileCategoryDto(),
                        fileType = fileType,
                        path = Uri.parse(existingEntity.offlineFilePath)
                    )

                    // Only the first result is checked, which matches the single parameter passed
                    // in. A missing result counts as failure.
                    val isSuccess = documentsRepository.uploadDocuments(
                        documents = listOf(param),
                        isAutoUpload = true
                    ).firstOrNull()?.isSuccess == true
                    // A failed upload removes the local document. A successful one leaves the row
                    // as it is, and this method does not update it.
                    if (!isSuccess) {
                        appDatabase.documentDao().deleteById(existingEntity.id)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "addOfflineDocuments: Failed to create offline document: " + e.localizedMessage)
                }
            }
        }
    }
}

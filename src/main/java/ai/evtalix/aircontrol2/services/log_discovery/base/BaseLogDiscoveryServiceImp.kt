/*
 * Scans the chosen folders for flight record files, checks them against the backend for duplicates
 * in batches, and uploads the chosen logs by saving each one to the Room database and running a
 * background worker for it. fetchDiscoveryFiles sets a LOADING state, then publishes the result of
 * getDiscoveryFiles through discoveryFileState. checkDuplicates fetches credentials once and maps
 * each server answer back to the input logs. Any failure marks the affected logs as Failed instead
 * of throwing. uploadExternalLogs handles logs one at a time and waits in onLogCreated for each
 * worker to finish before it reports progress.
 */
package ai.evtalix.aircontrol2.services.log_discovery.base

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.work_managers.ProcessLogWorkManager
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.toLogEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.log_detection.LogDetectionBodyDto
import ai.evtalix.aircontrol2.services.api.log_detection.toDuplicateLogType
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFile
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileResult
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileScanResult
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileStatus
import ai.evtalix.aircontrol2.services.log_discovery.model.UploadLogResponse
import ai.evtalix.aircontrol2.util.ext.getFileNameForUri
import ai.evtalix.aircontrol2.util.parseDJIFlightRecordName
import ai.evtalix.aircontrol2.util.parseDate

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BaseLogDiscoveryServiceImp(
    private val context: Context,
    private val apiService: EvtalixApiService,
    private val scopedStorageService: ScopedStorageService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase
) : BaseLogDiscoveryService {

    companion object {
        private const val TAG = "BaseLogDiscoveryService"

        /**
         * Maximum number of file names sent in one duplicate-check request. For example, 250 logs
         * are split into chunks of 100, 100 and 50, which makes three requests.
         */
        const val DUPLICATE_LIMIT = 100
    }

    /**
     * SupervisorJob keeps one failed worker-wait coroutine from cancelling the others launched in
     * this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override val discoveryFileState: MutableStateFlow<DiscoveryFileState> =
        MutableStateFlow(DiscoveryFileState())

    /**
     * This is not a suspend function, and it lists files directly, so the scan runs on the
     * caller's thread.
     */
    override fun fetchDiscoveryFiles(folderUris: List<Uri>): DiscoveryFileState {
        val newState =
            DiscoveryFileState(status = DiscoveryFileStatus.LOADING)
        discoveryFileState.value = newState
        // The result is null only when scanning threw. hasDirectory is false only when no folder
        // URIs were given, and that case maps to NO_DIR.
        getDiscoveryFiles(folderUris).getOrNull()?.let { result ->
            val status =
                if (result.hasDirectory) DiscoveryFileStatus.NONE else DiscoveryFileStatus.NO_DIR
            val foundState = DiscoveryFileState(
                status = status,
                data = result.files
            )
            // tryEmit on a MutableStateFlow always succeeds, so the found state is stored as the
            // new value.
            discoveryFileState.tryEmit(foundState)
            return foundState
        }
        val state = DiscoveryFileState(status = DiscoveryFileStatus.ERROR)
        discoveryFileState.tryEmit(state)
        return state
    }

    override suspend fun getFileNameForUri(uri: Uri): String? = uri.getFileNameForUri(context)

    override suspend fun checkDuplicates(flightLogs: List<FlightLog>): List<DuplicateLogData> {
        // A thrown exception and a null result are treated the same way: every input log comes
        // back marked Failed and no request is sent.
        val minimumCredentials = try {
            evtalixAccountRepository.getMinimumCredentialsFromSource()
        } catch (e: Exception) {
            Log.d(TAG, "checkDuplicates: Failed to check duplicates ${e.localizedMessage}")
            return flightLogs.markAsFailed()
        } ?: return flightLogs.markAsFailed()
        val chunks = flightLogs.chunked(DUPLICATE_LIMIT)
        // map runs the chunks one after another, so each batch request finishes before the next
        // one starts. A failed batch only marks its own chunk as Failed.
        val response = chunks.map { chunk ->
            try {
                val bodyDto = LogDetectionBodyDto(
                    userId = minimumCredentials.profileId,
                    flightLogs = chunk.map { it.fileName }
                )
                val apiResponse = apiService.checkLogDuplicates(
                    authHeader = "Bearer ${minimumCredentials.idToken}",
                    accountId = minimumCredentials.accountId,
                    body = bodyDto
                )
                val responseBody = apiResponse?.body()
                if (apiResponse?.isSuccessful == true && responseBody != null) {
                    val logResponses = responseBody.data.flightLogs
                    // Each response key is matched by file name against the whole flightLogs list,
                    // not just the current chunk, and the first match wins. Keys with no matching
                    // log are dropped. Logs the server leaves out do not appear in the result. An
                    // unrecognised type becomes Failed.
                    logResponses.mapNotNull { entry ->
                        val foundLog = flightLogs.find { it.fileName == entry.key }
                        foundLog?.let { nonNullLog ->
                            DuplicateLogData(
                                log = nonNullLog,
                                type = entry.value.toDuplicateLogType()
                                    ?: DuplicateLogType.Failed
                            )
                        }
                    }
                } else {
                    Log.d(TAG, "checkDuplicates: Failed to check batch")
                    chunk.markAsFailed()
                }
            } catch (e: Exception) {
                Log.d(TAG, "checkDuplicates: Failed to check batch: ${e.localizedMessage}")
                chunk.markAsFailed()
            }
        }
        // Results are concatenated in chunk order.
        return response.flatten()
    }

    override suspend fun uploadExternalLogs(
        flightSessionId: String?,
        flightLogs: List<FlightLog>,
        onProgressUpdate: (UploadLogResponse, Int, Int) -> Unit
    ) {
        for ((index, log) in flightLogs.withIndex()) {
            // Credentials are fetched again for every log. When they are null, the log is skipped
            // and onProgressUpdate is not called for it.
            val minimumCredentials = evtalixAccountRepository.getMinimumCredentialsFromSource()
            if (minimumCredentials != null) {
                try {
                    val entity = log.toLogEntity(
                        flightSessionId,
                        log.fileTimestamp,
                        minimumCredentials.accountId,
                        minimumCredentials.profileId,
                        log.uri
                    )
                    // Make sure we haven't uploaded this before
                    val storedLog = appDatabase.logDao().getExternalLogByUri(
                        uri = entity.externalLogUri.toString(),
                        accountId = minimumCredentials.accountId,
                        userId = minimumCredentials.profileId
                    ) ?: run {
                        // Save if this is new
                        appDatabase.logDao().addLog(entity)
                        entity
                    }
                    // storedLog may be an existing row, so the worker receives that row's id
                    // rather than the id of the freshly built entity.
                    val success = onLogCreated(storedLog)
                    // The progress position is 1-based. For example, the third of five logs
                    // reports 3 and 5.
                    onProgressUpdate(UploadLogResponse(log.uri, success), index + 1, flightLogs.size)
                } catch (e: Exception) {
                    Log.d(TAG, "uploadExternalLogs: failed to upload log ${e.localizedMessage}")
                    onProgressUpdate(UploadLogResponse(log.uri, false), index + 1, flightLogs.size)
                }
            }
        }
    }

    /**
     * Turns a WorkManager job into a suspend call that returns true only when the work ends in
     * SUCCEEDED. FAILED and CANCELLED both give false.
     */
    private suspend fun onLogCreated(log: LogEntity): Boolean {
        return suspendCancellableCoroutine { cont ->
            val job = coroutineScope.launch {
                // A random tag means the tag query below matches only this one request.
                val logWorkTag = UUID.randomUUID().toString()
                val appWorkRequest = OneTimeWorkRequest
                    .Builder(ProcessLogWorkManager::class.java)
                    .addTag(logWorkTag)
                    .setInputData(Data.Builder().putString("flightId", log.id).build())
                    .build()
                val workManager = WorkManager.getInstance(context).apply {
                    enqueue(appWorkRequest)
                }
                // The LiveData is collected as a flow until it emits a non-empty list whose first
                // entry has a finished state. Earlier emissions, such as ENQUEUED or RUNNING, are
                // skipped.
                val infos = workManager.getWorkInfosByTagLiveData(logWorkTag)
                    .asFlow()
                    .first {
                        it.isNotEmpty() && it[0].state.isFinished
                    }
                // The collection stops at the first terminal state; the continuation is resumed
                // only while the caller is still waiting.
                if (cont.isActive) {
                    cont.resumeWith(Result.success(infos[0].state == WorkInfo.State.SUCCEEDED))
                }
            }
            // Cancelling the caller cancels the waiting coroutine. The work request itself stays
            // enqueued.
            cont.invokeOnCancellation { job.cancel() }
        }
    }

    /**
     * Builds a Failed DuplicateLogData for every log, keeping the list order.
     */
    private fun List<FlightLog>.markAsFailed() = map { log ->
        DuplicateLogData(
            log = log,
            type = DuplicateLogType.Failed
        )
    }

    private fun getDiscoveryFiles(folderUris: List<Uri>): Result<DiscoveryFileResult> {
        return try {
            if (folderUris.isEmpty()) {
                // Early return if no folder URIs are provided
                return Result.success(DiscoveryFileResult(emptyList(), false))
            }
            // Files from all folders are merged and sorted by lastModified, oldest first. A file
            // is kept only if it has a name that both parseDJIFlightRecordName and parseDate
            // accept. Its timestamp comes from the date parsed from the name, not from
            // lastModified.
            val files = folderUris.flatMap { folderUri ->
                scopedStorageService.listFiles(folderUri)
                    .map { DiscoveryFileScanResult(it, folderUri) }
            }.sortedBy { it.documentFile.lastModified() }.mapNotNull { file ->
                file.documentFile.name?.let { name ->
                    parseDJIFlightRecordName(name)?.let {
                        parseDate(name)?.let { date ->
                            DiscoveryFile(
                                name = name,
                                timestamp = date.time,
                                uri = file.documentFile.uri,
                                parentDirectorUri = file.parentUri
                            )
                        }
                    }
                }
            }
            // hasDirectory is true whenever at least one folder URI was given, even when no files
            // matched.
            Result.success(DiscoveryFileResult(files, true))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from listing or parsing becomes a failure, which fetchDiscoveryFiles
            // turns into the ERROR state.
            Result.failure(e)
        }
    }
}

/*
 * Holds the shared view-model logic for choosing, filtering, checking for duplicates and uploading
 * flight log files for the current flight session. Auto-discovered files from the discovery
 * service are cut down by an optional cutoff timestamp and by the exclusion list, then merged with
 * files the user picked by hand to form displayFlightLogs. Hand-picked files must parse as flight
 * record names and must not clash with a discovered name before they join selectedFiles. Uploads
 * first ask the discovery service for duplicate results, then either hand the duplicates to the UI
 * through duplicateLogs or upload while publishing progress in uploadProgress. Subclasses supply
 * directory handling and initiateFileRefresh.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.base

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateCheckAction
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.ExternalAppUploadListener
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFile
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.util.parseDJIFlightRecordName

import android.app.Application
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

import java.util.Calendar

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

abstract class BaseLogUploaderViewModel(
    internal val application: Application,
    private val logDiscoveryService: BaseLogDiscoveryService,
    private val networkConnection: NetworkConnection,
    private val flightSessionRepository: FlightSessionRepository,
    private val scopedStorageService: ScopedStorageService
) : ViewModel(), ExternalAppUploadListener {

    override val selectedFiles = MutableStateFlow<List<FlightLog>>(emptyList())
    override val excludedLogFiles = MutableStateFlow<List<DiscoveryFile>>(emptyList())
    override val duplicateLogs = MutableStateFlow<List<DuplicateLogData>>(listOf())
    private val _externalTimeStamp = MutableStateFlow<Long?>(null)
    override val externalTimeStamp: StateFlow<Long?> = _externalTimeStamp
    private val _uploadProgress = MutableStateFlow<ExternalUploadState>(ExternalUploadState.Idle)
    override val uploadProgress: StateFlow<ExternalUploadState> = _uploadProgress
    private val _refreshingAutoDiscovery = MutableStateFlow(false)
    override val refreshingAutoDiscovery: StateFlow<Boolean> = _refreshingAutoDiscovery
    protected val _event = MutableStateFlow(consumed<LogUploaderEvent>())
    override val event: StateFlow<StateEventWithContent<LogUploaderEvent>> = _event


    /**
     * A null cutoff passes the discovery state through unchanged; otherwise only files at or after
     * the cutoff stay, so with a cutoff of 1000 a file stamped 999 is dropped and one stamped 1000
     * is kept. Eager sharing keeps value current, which addSelectedFiles and addLogExclusion read
     * synchronously.
     */
    override val discoveryFileState = logDiscoveryService.discoveryFileState
        .combine(externalTimeStamp) { fileState, timestamp ->
            if (timestamp == null) return@combine fileState

            fileState.copy(
                data = fileState.data.filter { it.timestamp >= timestamp }
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DiscoveryFileState()
        )

    /**
     * Hand-picked logs come first, followed by discovered files not in the exclusion list.
     * Exclusion uses DiscoveryFile equality. The parent directory name is looked up again for
     * every discovered file on every emission of any of the three sources.
     */
    override val displayFlightLogs: StateFlow<List<FlightLog>> = combine(discoveryFileState, excludedLogFiles, selectedFiles) { state, exclude, selected ->
        val flightLogs = state.data.filter {
            it !in exclude
        }
        val pendingLogs = selected.toMutableList()
        pendingLogs.addAll(flightLogs.map {
            FlightLog(
                uri = it.uri,
                fileName = it.name,
                autoDiscovered = true,
                fileTimestamp = it.timestamp,
                parentDirectory = scopedStorageService.getDirectoryName(application, it.parentDirectorUri)
            )
        })
        pendingLogs
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        listOf()
    )

    /**
     * Runs on the IO dispatcher because name lookup is suspending and may touch storage.
     */
    override fun addSelectedFiles(files: List<Uri>) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentFlightLogs = mutableListOf<FlightLog>()
            var hasInvalidName = false
            val flightLogs = files.mapNotNull { uri ->
                try {
                    // A null name drops the uri without any message.
                    getFileNameForUri(uri)?.let { name ->
                        val timeStamp = validateFileName(name)
                        // A picked file whose name matches a discovered file is not added as a
                        // manual entry; instead any exclusion with that name is lifted, so the
                        // discovered entry shows again.
                        val hasExistingFlightLog = discoveryFileState.value.data.any { it.name == name }
                        if (hasExistingFlightLog) {
                            val excludedLogs = excludedLogFiles.value.toMutableList()
                            excludedLogs.removeIf { it.name == name }
                            excludedLogFiles.tryEmit(excludedLogs)
                            return@mapNotNull null
                        }
                        // A name that fails to parse is dropped and sets the flag, so a single
                        // toast covers all bad names in the batch.
                        timeStamp?.let {
                            FlightLog(uri = uri, fileName = name, autoDiscovered = false, fileTimestamp = it, parentDirectory = null)
                        } ?: run {
                            hasInvalidName = true
                            null
                        }
                    }
                } catch (ex: Exception) {
                    // Cancellation is rethrown so that cancelling viewModelScope still stops the
                    // coroutine; other errors only skip that uri.
                    if (ex is CancellationException) throw ex
                    ex.printStackTrace()
                    null
                }
            }
            if (hasInvalidName) {
                application.createToast(application.getString(R.string.incorrect_log_format))
            }
            currentFlightLogs.addAll(flightLogs)
            // distinctBy keeps the first entry per uri path, so a file already selected wins over
            // a newly picked one with the same path.
            selectedFiles.update { current -> (current + currentFlightLogs).distinctBy { it.uri.path } }
        }
    }

    /**
     * Only affects hand-picked files; discovered entries are hidden through addLogExclusion
     * instead.
     */
    override fun removeSelectedFile(uri: Uri) {
        val copy = selectedFiles.value.toMutableList()
        copy.removeIf { it.uri == uri }
        selectedFiles.tryEmit(copy)
    }

    /**
     * Clearing exclusions makes every discovered file visible again after the directory set
     * changes.
     */
    fun onDirectoriesModified() {
        excludedLogFiles.tryEmit(listOf())
    }

    abstract override fun onModifyDirectory()

    abstract override fun onSingleDirectoryAdded(uri: Uri)

    override suspend fun getFileNameForUri(uri: Uri): String? {
        return logDiscoveryService.getFileNameForUri(uri)
    }

    private fun validateFileName(
        fileName: String
    ): Long? {
        return parseDJIFlightRecordName(fileName)
    }

    /**
     * The refreshing flag is raised before the cutoff is set and the subclass refresh runs, and
     * lowered before onComplete is called on the main thread.
     */
    override fun refreshFileDiscovery(onComplete: (List<Uri>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshingAutoDiscovery.tryEmit(true)
            // Set the time stamp to midnight this morning.
            val myCalendar = Calendar.getInstance()
            // Zeroing hour, minute, second and millisecond of the local calendar moves the cutoff
            // to the start of today, so only logs from today pass the discoveryFileState filter.
            myCalendar[Calendar.HOUR_OF_DAY] = 0
            myCalendar[Calendar.MINUTE] = 0
            myCalendar[Calendar.SECOND] = 0
            myCalendar[Calendar.MILLISECOND] = 0
            externalTimestamp(myCalendar.timeInMillis)
            val listOfUrisWProVideos = initiateFileRefresh()

            _refreshingAutoDiscovery.tryEmit(false)
            withContext(Dispatchers.Main) {
                onComplete(listOfUrisWProVideos)
            }
        }
    }

    abstract suspend fun initiateFileRefresh(): List<Uri>

    /**
     * Only a uri present in the currently filtered discovery state can be excluded; an unknown uri
     * or one already excluded leaves the list untouched.
     */
    override fun addLogExclusion(uri: Uri) {
        val exclusions = excludedLogFiles.value.toMutableList()
        val discoveryFile = discoveryFileState.value.data.firstOrNull {
            it.uri == uri
        } ?: return

        if (exclusions.contains(discoveryFile)) return
        exclusions.add(discoveryFile)
        excludedLogFiles.tryEmit(exclusions)
    }

    override fun resetLocalFiles() {
        selectedFiles.tryEmit(listOf())
        excludedLogFiles.tryEmit(listOf())
    }

    /**
     * Reads the latest connection status value without waiting for a change.
     */
    override fun isNetworkAvailable(): Boolean {
        return networkConnection.connectionStatus.value
    }

    override fun setDuplicateLogs(logs: List<DuplicateLogData>) {
        duplicateLogs.tryEmit(logs)
    }

    override fun removeDuplicateLog(log: DuplicateLogData) {
        val currentLogs = duplicateLogs.value.toMutableList()
        // remove drops only the first entry equal to log.
        currentLogs.remove(log)
        duplicateLogs.tryEmit(currentLogs)
    }

    override fun externalTimestamp(timestamp: Long) {
        _externalTimeStamp.value = timestamp
    }

    /**
     * Without a current session or session uuid the coroutine returns early and onComplete is
     * never called.
     */
    override fun checkAndUploadLogs(logs: List<FlightLog>, onComplete: (DuplicateCheckAction) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val session = flightSessionRepository.currentFlightSession.value ?: return@launch
            val uuid = session.uuid ?: return@launch

            _uploadProgress.value = ExternalUploadState.CheckingDuplicates
            // A null result from the service is treated as no results, which counts as nothing
            // invalid and leads straight to upload.
            val duplicateResults = logDiscoveryService.checkDuplicates(logs).orEmpty()

            // Detect failed log comparisons; we can use these as an indicator that there is a network error
            val hasFailedResults = duplicateResults.any { it.type == DuplicateLogType.Failed }

            // Any log that isn't unique has to be resolved before uploading
            val hasInvalidLogs = duplicateResults.any { it.type !is DuplicateLogType.Unique }
            // When the network is unavailable the duplicate outcome is ignored and every log is
            // uploaded. With the network available, results [Unique, DuplicateCurrentUser] give
            // DUPLICATES_DETECTED and fill duplicateLogs. [DuplicateCurrentUser,
            // DuplicateCurrentUser] give the all-duplicate toast and ALL_INVALID. Any Failed
            // result gives the cannot-check toast and ALL_INVALID.
            if (hasInvalidLogs && isNetworkAvailable()) {
                val allCurrentUserDuplicate = duplicateResults.all { it.type is DuplicateLogType.DuplicateCurrentUser }
                // We can still proceed if there is no network error but there are still logs we can use
                if (!allCurrentUserDuplicate && !hasFailedResults) {
                    // Progress goes back to Idle before the callback so the UI leaves the checking
                    // state while the user deals with duplicates.
                    _uploadProgress.value = ExternalUploadState.Idle
                    setDuplicateLogs(duplicateResults)
                    withContext(Dispatchers.Main) {
                        onComplete(DuplicateCheckAction.DUPLICATES_DETECTED)
                    }
                } else {
                    // All other cases are we don't have any logs we can use
                    _uploadProgress.value = ExternalUploadState.Idle
                    // Toasts are shown on the main thread, together with the callback.
                    withContext(Dispatchers.Main) {
                        if (hasFailedResults) {
                            application.createToast(application.getString(R.string.unable_to_check_for_duplicates))
                        } else {
                            application.createToast(application.getString(R.string.all_logs_duplicate))
                        }
                        onComplete(DuplicateCheckAction.ALL_INVALID)
                    }
                }
                return@launch
            }

            uploadResolvedFlightLogs(uuid, logs)
            withContext(Dispatchers.Main) {
                onComplete(DuplicateCheckAction.POST_FLIGHT)
            }
        }
    }

    /**
     * Progress starts at 0 of the list size. Each service callback replaces it with the reported
     * success count and total; the first callback argument is ignored. Progress returns to Idle
     * once the service call returns.
     */
    private suspend fun uploadResolvedFlightLogs(uuid: String, resolvedLogs: List<FlightLog>) {
        _uploadProgress.value = ExternalUploadState.Uploading(0, resolvedLogs.size)
        logDiscoveryService.uploadExternalLogs(uuid, resolvedLogs) { _, success, total ->
            _uploadProgress.value = ExternalUploadState.Uploading(success, total)
        }
        _uploadProgress.value = ExternalUploadState.Idle
    }

    /**
     * Uploads the given logs without a duplicate check. It has the same early return as
     * checkAndUploadLogs when there is no session or uuid.
     */
    override fun uploadLogsOnly(logs: List<FlightLog>, onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val session = flightSessionRepository.currentFlightSession.value ?: return@launch
            val uuid = session.uuid ?: return@launch
            uploadResolvedFlightLogs(uuid, logs)
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    override fun removeAllDuplicateLogs() {
        // Keeps only Unique entries, so every duplicate and failed entry is removed at once.
        duplicateLogs.tryEmit(duplicateLogs.value.filter { it.type is DuplicateLogType.Unique })
    }

    override fun onConsumeEvent() {
        // Marks the event as consumed so its content is not handled a second time by a later
        // collector.
        _event.value = consumed()
    }

    companion object {
        private const val TAG: String = "ExternalAppUploadViewMo"
    }
}

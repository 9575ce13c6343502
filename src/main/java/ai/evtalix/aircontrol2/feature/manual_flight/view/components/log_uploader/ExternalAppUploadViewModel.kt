/*
 * Collects flight log files for upload to the current flight session and runs the duplicate check
 * and upload. Logs come from two sources: URIs the user picks, held in selectedFiles, and files
 * the discovery service finds, which are cut off by externalTimeStamp and filtered by
 * excludedLogFiles. displayFlightLogs merges the two into one list for the UI. checkAndUploadLogs
 * runs the duplicate check first, then either uploads straight away or fills duplicateLogs for
 * review, after which uploadLogsOnly uploads the resolved list. Upload state is reported through
 * uploadProgress, and callbacks are always invoked on the main dispatcher.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateCheckAction
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFile
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.parseDJIFlightRecordName
import ai.evtalix.aircontrol2.util.ext.createToast

import android.app.Application
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import java.util.Calendar

import javax.inject.Inject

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

/**
 * Implements ExternalAppUploadListener, so the UI reads and drives all state through that
 * interface; the exposed MutableStateFlows can also be written from outside.
 */
@HiltViewModel
class ExternalAppUploadViewModel @Inject constructor(
    val application: Application,
    private val logDiscoveryService: LogDiscoveryService,
    private val networkConnection: NetworkConnection,
    private val flightSessionRepository: FlightSessionRepository,
    private val manualFlightRepository: ManualFlightRepository,
    private val settingsDataStore: SettingsDataStore,
    private val backgroundUploadRepository: BackgroundDirectoryRepository,
    private val scopedStorageService: ScopedStorageService
) : ViewModel(), ExternalAppUploadListener {

    companion object {
        private const val TAG = "ExternalAppUploadViewMo"
    }

    /**
     * Holds user-picked logs. addSelectedFiles keeps them unique by uri.path, and they always come
     * before discovered files in displayFlightLogs.
     */
    override val selectedFiles: MutableStateFlow<List<FlightLog>> = MutableStateFlow(
        emptyList()
    )

    /**
     * Holds discovered files the user has hidden. They are matched by DiscoveryFile equality, and
     * the list is cleared on any background directory emission and by resetLocalFiles.
     */
    override val excludedLogFiles: MutableStateFlow<List<DiscoveryFile>> = MutableStateFlow(
        emptyList()
    )

    /**
     * Filled only when checkAndUploadLogs returns DUPLICATES_DETECTED, then trimmed by
     * removeDuplicateLog or removeAllDuplicateLogs.
     */
    override val duplicateLogs: MutableStateFlow<List<DuplicateLogData>> = MutableStateFlow(
        emptyList()
    )

    /**
     * A null value means no cutoff, so every discovered file passes. refreshFileDiscovery sets it
     * to local midnight.
     */
    private val _externalTimeStamp: MutableStateFlow<Long?> =
        MutableStateFlow(null)
    override val externalTimeStamp: StateFlow<Long?> = _externalTimeStamp

    private val _uploadProgress: MutableStateFlow<ExternalUploadState> =
        MutableStateFlow(ExternalUploadState.Idle)
    override val uploadProgress: StateFlow<ExternalUploadState> = _uploadProgress

    private val _refreshingAutoDiscovery: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    override val refreshingAutoDiscovery: StateFlow<Boolean> = _refreshingAutoDiscovery


    /**
     * Each emission of the background directory list drops all exclusions, so files in a changed
     * directory set start out visible again.
     */
    init {
        viewModelScope.launch {
            backgroundUploadRepository.getBackgroundDirectoriesFlow().collect {
                onDirectoriesModified()
            }
        }
    }

    /**
     * Applies the cutoff, keeping files whose timestamp is at or after it. Example: with a cutoff
     * of 1000, files stamped 999 are dropped and files stamped 1000 are kept.
     * SharingStarted.Eagerly keeps .value current for synchronous readers such as addLogExclusion.
     */
    override val discoveryFileState: StateFlow<DiscoveryFileState> =
        combine(
            logDiscoveryService.discoveryFileState,
            externalTimeStamp
        ) { state, timestamp ->
            timestamp?.let { time ->
                state.copy(
                    data = state.data.filter { it.timestamp >= time }
                )
            } ?: state
        }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                DiscoveryFileState()
            )

    /**
     * Recomputed whenever discovery, exclusions or selections change. The parent directory name is
     * looked up again for every discovered file on each emission.
     */
    override val displayFlightLogs: StateFlow<List<FlightLog>> = combine(
        discoveryFileState,
        excludedLogFiles,
        selectedFiles
    ) { discoveryState, excludedFiles, selectedFiles ->
        val discoveredFiles = discoveryState.data.filter { !excludedFiles.contains(it) }
        // Selected logs come first and discovered logs are appended after them. Nothing
        // deduplicates across the two groups here, because addSelectedFiles keeps names that are
        // already discovered out of selectedFiles.
        selectedFiles.toMutableList().apply {
            addAll(
                discoveredFiles.map { file ->
                    FlightLog(
                        uri = file.uri,
                        fileName = file.name,
                        autoDiscovered = true,
                        fileTimestamp = file.timestamp,
                        parentDirectory = scopedStorageService.getDirectoryName(application, file.uri)
                    )
                }
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Runs on IO because name lookup is a suspend call to the discovery service. Per URI the
     * result is one of: null name, skipped; name matches a discovered file, un-excluded instead of
     * added; parseable name, added; unparseable name, flagged invalid; exception, skipped.
     */
    override fun addSelectedFiles(files: List<Uri>) {
        viewModelScope.launch(Dispatchers.IO) {
            var invalidFiles = false
            val flightLogs = files.mapNotNull { uri ->
                try {
                    val fileName = getFileNameForUri(uri)
                    if (fileName != null) {
                        val timeStamp = validateFileName(fileName)
                        // Compares against the cutoff-filtered discovery list, so a file older
                        // than the cutoff is treated as a manual pick.
                        val isDuplicateDiscoveryFile =
                            discoveryFileState.value.data.any { it.name == fileName }
                        // Picking a file that discovery already shows removes it from the
                        // exclusions, so it reappears as auto-discovered rather than being added
                        // twice.
                        if (isDuplicateDiscoveryFile) {
                            excludedLogFiles.value.toMutableList().let { list ->
                                list.removeIf {
                                    it.name == fileName
                                }
                                excludedLogFiles.tryEmit(
                                    list
                                )
                            }
                            null
                        } else if (timeStamp != null) {
                            FlightLog(
                                uri = uri,
                                fileName = fileName,
                                autoDiscovered = false,
                                fileTimestamp = timeStamp,
                                parentDirectory = null
                            )
                        } else {
                            // One toast is shown after the whole batch, however many names failed
                            // to parse.
                            invalidFiles = true
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: java.lang.Exception) {
                    // Rethrowing cancellation lets viewModelScope teardown stop the loop. Any
                    // other error only drops that URI.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    null
                }
            }
            if (invalidFiles) {
                application.createToast(application.getString(R.string.incorrect_log_format))
            }
            // update retries on concurrent change. distinctBy keeps the first entry per uri.path,
            // so an existing selection wins over a newly picked URI with the same path.
            selectedFiles.update { current ->
                val copy = current.toMutableList()
                copy.addAll(flightLogs)
                val distinct = copy.distinctBy {
                    it.uri.path
                }
                distinct
            }
        }
    }

    /**
     * Matches on full Uri equality, while additions are deduplicated by uri.path.
     */
    override fun removeSelectedFile(uri: Uri) {
        val files = selectedFiles.value.toMutableList()
        files.removeIf {
            it.uri == uri
        }
        selectedFiles.tryEmit(files)
    }

    /**
     * Build the timestamp from the file name
     */
    private fun validateFileName(fileName: String): Long? {
        return parseDJIFlightRecordName(fileName)
    }

    /**
     * Called from the init collector for each directory list emission.
     */
    fun onDirectoriesModified() {
        excludedLogFiles.tryEmit(emptyList())
    }

    /**
     * One-shot navigation event. The UI must call onConsumeEvent after handling it, or the
     * triggered value stays in place and fires again.
     */
    private val _event = MutableStateFlow(consumed<LogUploaderEvent>())
    override val event: StateFlow<StateEventWithContent<LogUploaderEvent>> = _event

    override fun onConsumeEvent() {
        _event.value = consumed()
    }

    override fun onModifyDirectory() {
        _event.value = triggered(LogUploaderEvent.NavigateDirectorySelectionScreen)
    }

    override fun onSingleDirectoryAdded(uri: Uri) {
    }

    /**
     * Delegates to the discovery service, and addSelectedFiles treats a null result as a file to
     * skip silently.
     */
    override suspend fun getFileNameForUri(uri: Uri): String? {
        return logDiscoveryService.getFileNameForUri(uri)
    }

    /**
     * Sets the cutoff to the start of today in the device's default time zone before refreshing.
     * Example: at 15:30 the cutoff becomes 00:00:00.000 of the same day, so older discovered files
     * drop out of discoveryFileState.
     */
    override fun refreshFileDiscovery(
        onComplete: (List<Uri>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshingAutoDiscovery.tryEmit(true)
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // The cutoff is set before the refresh, so the refreshed results are already filtered
            // when they arrive.
            externalTimestamp(calendar.timeInMillis)
            val invalidUris = logDiscoveryService.refreshDiscoveryStates()
            _refreshingAutoDiscovery.tryEmit(false)
            // onComplete receives the URIs the refresh reported as invalid and runs on the main
            // thread, so it may touch UI.
            withContext(Dispatchers.Main) {
                onComplete.invoke(invalidUris)
            }
        }
    }

    /**
     * Only a URI present in the filtered discovery list can be excluded. An unknown URI or one
     * already excluded returns without emitting.
     */
    override fun addLogExclusion(uri: Uri) {
        excludedLogFiles.value.toMutableList().let { list ->
            discoveryFileState.value.data.find { it.uri == uri }?.let { file ->
                if (list.contains(file)) return
                list.add(file)
                excludedLogFiles.tryEmit(list)
            }
        }
    }

    /**
     * Clears selections and exclusions only. The cutoff timestamp and duplicateLogs are left
     * unchanged.
     */
    override fun resetLocalFiles() {
        selectedFiles.tryEmit(emptyList())
        excludedLogFiles.tryEmit(emptyList())
    }

    /**
     * Reads the current connection value without waiting, so the answer can be stale by the time
     * an upload starts.
     */
    override fun isNetworkAvailable(): Boolean {
        return networkConnection.connectionStatus.value
    }

    override fun setDuplicateLogs(logs: List<DuplicateLogData>) {
        duplicateLogs.tryEmit(
            logs
        )
    }

    /**
     * remove drops only the first entry equal to log.
     */
    override fun removeDuplicateLog(log: DuplicateLogData) {
        val copy = duplicateLogs.value.toMutableList()
        copy.remove(log)
        duplicateLogs.tryEmit(copy)
    }

    override fun externalTimestamp(timestamp: Long) {
        _externalTimeStamp.value = timestamp
    }

    /**
     * Returns without calling onComplete when there is no current session or the session has no
     * uuid.
     */
    override fun checkAndUploadLogs(logs: List<FlightLog>, onComplete: (DuplicateCheckAction) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val flightSession =
                flightSessionRepository.currentFlightSession.value ?: return@launch
            val sessionId = flightSession.uuid ?: return@launch

            _uploadProgress.value = ExternalUploadState.CheckingDuplicates

            // A null duplicate result is treated as empty, which leads straight to upload.
            val duplicates = logDiscoveryService.checkDuplicates(logs).orEmpty()
            val containsUnAuthorizedDuplicate =
                duplicates.any { it.type == DuplicateLogType.Failed }
            val containsAuthorizedDuplicate =
                duplicates.any { it.type !is DuplicateLogType.DuplicateCurrentUser }
            val containsUniqueLogs =
                duplicates.any { it.type !is DuplicateLogType.Unique }
            // Uploads everything when there are no duplicate results, when every result is Unique,
            // or when the network is down. Example: [Unique, DuplicateCurrentUser] gives
            // containsUniqueLogs true and containsAuthorizedDuplicate true with no Failed, so it
            // reaches DUPLICATES_DETECTED.
            if (duplicates.isEmpty() || !containsUniqueLogs || !isNetworkAvailable()) {
                uploadResolvedFlightLogs(
                    sessionId = sessionId,
                    logs = logs
                )
                withContext(Dispatchers.Main) {
                    onComplete.invoke(DuplicateCheckAction.POST_FLIGHT)
                }
            } else {
                // Needs at least one result that is not DuplicateCurrentUser and no Failed result.
                // Then the list goes to duplicateLogs for the UI to resolve before uploadLogsOnly
                // is called.
                if (containsAuthorizedDuplicate && !containsUnAuthorizedDuplicate) {
                    _uploadProgress.value = ExternalUploadState.Idle
                    setDuplicateLogs(duplicates)
                    withContext(Dispatchers.Main) {
                        onComplete(DuplicateCheckAction.DUPLICATES_DETECTED)
                    }
                } else {
                    // Reached when any result is Failed, or when every result is
                    // DuplicateCurrentUser. The toast tells the two cases apart, and nothing is
                    // uploaded.
                    _uploadProgress.value = ExternalUploadState.Idle
                    withContext(Dispatchers.Main) {
                        if (containsUnAuthorizedDuplicate) {
                            application.createToast(application.getString(R.string.unable_to_check_for_duplicates))
                        } else {
                            application.createToast(application.getString(R.string.all_logs_duplicate))
                        }
                        onComplete.invoke(DuplicateCheckAction.ALL_INVALID)
                    }
                }
            }
        }
    }

    /**
     * Shared by the checked and unchecked upload paths, and returns only after uploadExternalLogs
     * finishes.
     */
    private suspend fun uploadResolvedFlightLogs(
        sessionId: String,
        logs: List<FlightLog>
    ) {
        // Starts at 0 of the total so the UI shows the upload before the first progress callback
        // arrives.
        _uploadProgress.value = ExternalUploadState.Uploading(
            current = 0,
            total = logs.size
        )
        logDiscoveryService.uploadExternalLogs(
            flightSessionId = sessionId,
            flightLogs = logs,
            onProgressUpdate = { _, current, total ->
                _uploadProgress.value = ExternalUploadState.Uploading(
                    current = current,
                    total = total
                )
            }
        )
        // Reset to Idle after the upload call returns, whatever the individual file results were.
        _uploadProgress.value = ExternalUploadState.Idle
    }

    /**
     * Skips the duplicate check, so it is meant for a list already resolved through duplicateLogs.
     * Like checkAndUploadLogs, it does not call onComplete when there is no session.
     */
    override fun uploadLogsOnly(logs: List<FlightLog>, onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val flightSession =
                flightSessionRepository.currentFlightSession.value ?: return@launch
            val sessionId = flightSession.uuid ?: return@launch
            uploadResolvedFlightLogs(
                sessionId = sessionId,
                logs = logs
            )
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    /**
     * Keeps only Unique entries, so every flagged duplicate is dropped from review in one step.
     */
    override fun removeAllDuplicateLogs() {
        duplicateLogs.tryEmit(
            duplicateLogs.value.filter {
                it.type is DuplicateLogType.Unique
            }
        )
    }

}

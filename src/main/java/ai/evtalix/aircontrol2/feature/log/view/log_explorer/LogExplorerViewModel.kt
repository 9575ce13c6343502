/*
 * Backs a screen that lists discovered flight log files within a date range and lets the user
 * select some of them, check them for duplicates and upload them through LogDiscoveryService.
 * discoveredLogs joins three inputs: the service's file list, the current filter and a per-Uri
 * selection map. Each user action writes a new selection map, and that write feeds back into
 * discoveredLogs. The action state normally runs from Discovery to CheckingDuplicates, then to
 * Detection (or back to Discovery), then to Uploading and Uploaded. Entering Discovery or
 * Uploading through setActionState also rewrites every log's state in the map.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerActionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLogState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLogUploadStatus
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerSelectionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogExplorerFileState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogFilterRange
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.getBounds
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.model.FlightLogExplorerFilter
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileStatus
import ai.evtalix.aircontrol2.util.ext.createToast
import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements LogExplorerListener, so the screen reads these flows and calls these actions through
 * that interface.
 */
class LogExplorerViewModel @Inject constructor(
    private val application: Application,
    private val logDiscoveryService: LogDiscoveryService,
    private val settingsDataStore: SettingsDataStore,
    private val evtalixAccountRepository: EvtalixAccountRepository,
) : ViewModel(), LogExplorerListener {
    companion object {
        private const val TAG = "LogDiscoveryViewModel"
    }

    private val _showDatePickerDialog = MutableStateFlow(false)
    override val showDatePickerDialog: StateFlow<Boolean> = _showDatePickerDialog

    override val authenticated = evtalixAccountRepository.authenticated

    /**
     * Keyed by log Uri, each entry holds a selection flag and a workflow state. A log with no
     * entry is shown unselected with the None state.
     */
    private val _explorerSelectionStateMap = MutableStateFlow<Map<Uri, ExplorerSelectionState>>(emptyMap())
    override val explorerSelectionStateMap: StateFlow<Map<Uri, ExplorerSelectionState>> = _explorerSelectionStateMap

    /**
     * Backs explorerFilter and starts at the Today range. updateFilter replaces it, and
     * resetStates sets it back to Today.
     */
    private val _fileDateRange = MutableStateFlow(FlightLogExplorerFilter(LogFilterRange.Today))
    override val explorerFilter: StateFlow<FlightLogExplorerFilter> = _fileDateRange
    /**
     * Holds the initial filter value from construction and changes only through setPreviousFilter.
     * updateFilter does not touch it.
     */
    override var previousExplorerFilter: FlightLogExplorerFilter = explorerFilter.value

    /**
     * Shared eagerly, so the status is tracked from creation and reads NONE until the service
     * emits.
     */
    override val refreshingAutoDiscovery = logDiscoveryService.discoveryFileState
        .map { state -> state.status }
        .stateIn(viewModelScope, SharingStarted.Eagerly, DiscoveryFileStatus.NONE)

    private val _allSelected = MutableStateFlow(false)
    override val allSelected: StateFlow<Boolean> = _allSelected

    /**
     * Recomputed whenever the discovery data, the filter or the selection map changes. Any write
     * to the selection map therefore rebuilds the visible list.
     */
    override val discoveredLogs =
        combine(
            logDiscoveryService.discoveryFileState,
            explorerFilter,
            explorerSelectionStateMap,
        ) { state, filter, selectionMap ->

            val (start, end) = filter.filterRange.getBounds()

            val logs = state.data.mapNotNull { log ->
                val selectionState = selectionMap[log.uri]

                // The range is inclusive at both ends. With bounds 100..200, timestamps 100 and
                // 200 are kept and 201 is dropped.
                if (log.timestamp in start..end) {
                    ExplorerLog(
                        fileName = log.name,
                        uri = log.uri,
                        timestamp = log.timestamp,
                        selected = selectionState?.selected ?: false,
                        logState = selectionState?.state ?: ExplorerLogState.None,
                    )
                } else {
                    null
                }
            }

            // Updates the all-selected flag as a side effect of each recomputation. An empty list
            // gives false, and three visible logs with two selected also give false.
            _allSelected.value = logs.isNotEmpty() && logs.all { it.selected }

            LogExplorerFileState(
                logs = logs,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, LogExplorerFileState())

    private val _explorerActionState = MutableStateFlow<ExplorerActionState>(
        ExplorerActionState.Discovery,
    )
    override val explorerActionState: StateFlow<ExplorerActionState> = _explorerActionState

    override fun toggleAllSelected() {
        if (allSelected.value) {
            deselectAll()
        } else {
            selectAll()
        }
    }

    /**
     * Builds a fresh map from the visible logs only, so entries for logs outside the filter are
     * dropped. Logs that cannot be selected get selected=false, and the recomputation of
     * discoveredLogs then sets the all-selected flag back to false.
     */
    override fun selectAll() {
        _allSelected.value = true
        _explorerSelectionStateMap.value =
            discoveredLogs.value.logs.associate { log ->
                log.uri to
                    ExplorerSelectionState(
                        selected = log.logState.isLogSelectable(),
                        state = log.logState,
                    )
            }
    }

    /**
     * Keeps each visible log's state but clears its flag. Entries for logs outside the current
     * filter are dropped.
     */
    override fun deselectAll() {
        _allSelected.value = false
        _explorerSelectionStateMap.value =
            discoveredLogs.value.logs.associate { log ->
                log.uri to
                    ExplorerSelectionState(
                        selected = false,
                        state = log.logState,
                    )
            }
    }

    override fun deselectLog(log: Uri) {
        val currentMap = _explorerSelectionStateMap.value.toMutableMap()
        // Changes only an existing entry. For a Uri with no entry the early return skips the
        // write, so nothing is emitted.
        currentMap[log] = (currentMap[log]?.copy(selected = false) ?: return)
        _explorerSelectionStateMap.value = currentMap
    }

    /**
     * A log can be selected if its state is None, or if the duplicate check found it unique or
     * found it uploaded by another user. Duplicates of the current user, invalid file names,
     * failed checks and logs in upload progress cannot be selected.
     */
    private fun ExplorerLogState.isLogSelectable(): Boolean =
        when (this) {
            is ExplorerLogState.DuplicateDetection -> {
                when (duplicateState) {
                    is DuplicateLogType.DuplicateCurrentUser -> false
                    is DuplicateLogType.DuplicateOtherUser -> true
                    DuplicateLogType.InvalidFileName -> false
                    DuplicateLogType.Unique -> true
                    DuplicateLogType.Failed -> false
                }
            }

            ExplorerLogState.None -> true
            is ExplorerLogState.UploadProgress -> false
        }

    override fun selectLog(log: ExplorerLog) {
        if (!log.logState.isLogSelectable()) return
        val currentMap = _explorerSelectionStateMap.value.toMutableMap()
        // Creates or replaces the entry and copies the log's current state into it, so a log that
        // had no entry gains one.
        currentMap[log.uri] = ExplorerSelectionState(
            selected = true,
            state = log.logState,
        )

        _explorerSelectionStateMap.value = currentMap
    }

    override fun checkDuplicates(onComplete: (List<DuplicateLogData>) -> Unit) {
        viewModelScope.launch {
            _explorerActionState.value = ExplorerActionState.CheckingDuplicates

            val simulateStart = System.currentTimeMillis()
            // Sends every log visible under the filter to the duplicate check, selected or not.
            val selectedLogs = getSelectedLogsAsFlightLogs(discoveredLogs.value.logs)
            // A null result is treated as empty. An empty result shows a toast and returns to
            // Discovery, which resets every state to None.
            val duplicates = logDiscoveryService.checkDuplicates(selectedLogs).orEmpty()
            val duplicateCheckEnd = System.currentTimeMillis()

            if (duplicates.isEmpty()) {
                application.createToast(
                    application.getString(R.string.unable_to_check_for_duplicates),
                )
                setActionState(ExplorerActionState.Discovery)
            } else {
                setActionState(ExplorerActionState.Detection)

                val newSelectionState = explorerSelectionStateMap.value.toMutableMap()
                // Merges each result into the map. A log with no entry starts unselected. A log
                // keeps its selection only if its new state is selectable, so a selected log
                // reported as DuplicateCurrentUser becomes unselected.
                duplicates.forEach { duplicateData ->
                    val currentSelection = newSelectionState[duplicateData.log.uri] ?: ExplorerSelectionState(
                        selected = false,
                        state = ExplorerLogState.None,
                    )

                    val logState = ExplorerLogState.DuplicateDetection(
                        duplicateState = duplicateData.type,
                    )
                    newSelectionState[duplicateData.log.uri] = currentSelection.copy(
                        selected = if (logState.isLogSelectable()) currentSelection.selected else false,
                        state = logState,
                    )
                }

                _explorerSelectionStateMap.value = newSelectionState
            }

            // Measured before the toast or map update, so that work is not counted. A check that
            // took 120 ms waits another 380 ms, while one that took 700 ms continues at once.
            val checkDuration = duplicateCheckEnd - simulateStart

            // Keep the duplicate check visible for at least 500 ms
            if (checkDuration < 500) {
                delay(500 - checkDuration)
            }

            // Delivers the same list on the main thread; it is empty when the check produced
            // nothing.
            withContext(Dispatchers.Main) {
                onComplete.invoke(duplicates)
            }
        }
    }

    /**
     * Keeps every selection flag and sets only the state back to None. Replacing values of
     * existing keys inside forEach does not change the map's structure.
     */
    private fun resetSelectedLogsState() {
        val currentMap = _explorerSelectionStateMap.value.toMutableMap()

        currentMap.forEach { (uri, selectionState) ->
            currentMap[uri] = selectionState.copy(
                state = ExplorerLogState.None,
            )
        }

        _explorerSelectionStateMap.value = currentMap
    }

    override fun refreshFileDiscovery() {
        viewModelScope.launch(Dispatchers.IO) {
            logDiscoveryService.refreshDiscoveryStates()
        }
    }

    /**
     * Only Discovery and Uploading change the per-log states. Every other action state leaves the
     * map as it is.
     */
    override fun setActionState(actionState: ExplorerActionState) {
        _explorerActionState.value = actionState

        when (actionState) {
            ExplorerActionState.Discovery -> {
                resetSelectedLogsState()
            }

            ExplorerActionState.Uploading -> {
                setUploadingLogsState()
            }

            else -> {}
        }
    }

    /**
     * Initializes the explorer state after processing is initiated. Marks selected uploadable logs as pending
     * and all others as skipped.
     */
    private fun setUploadingLogsState() {
        // A log already in upload progress keeps its status. A log whose state is still None
        // becomes SKIPPED even if selected, so only selectable logs that went through the
        // duplicate check can become PENDING.
        val newSelectionState = _explorerSelectionStateMap.value.toMutableMap()

        newSelectionState.forEach { (uri, selectionState) ->

            val selectedLogData = when (val state = selectionState.state) {
                is ExplorerLogState.UploadProgress -> {
                    state.progress
                }

                is ExplorerLogState.DuplicateDetection ->
                    when (state.duplicateState) {
                        is DuplicateLogType.DuplicateCurrentUser,
                        DuplicateLogType.InvalidFileName,
                        DuplicateLogType.Failed,
                        -> ExplorerLogUploadStatus.SKIPPED

                        is DuplicateLogType.DuplicateOtherUser,
                        DuplicateLogType.Unique,
                        -> if (selectionState.selected) {
                            ExplorerLogUploadStatus.PENDING
                        } else {
                            ExplorerLogUploadStatus.SKIPPED
                        }
                    }

                ExplorerLogState.None -> ExplorerLogUploadStatus.SKIPPED
            }

            newSelectionState[uri] = selectionState.copy(
                state = ExplorerLogState.UploadProgress(selectedLogData),
            )
        }

        _explorerSelectionStateMap.value = newSelectionState
    }

    override fun setLogToSuccessStatus(uri: Uri, success: Boolean) {
        val logStatus = if (success) {
            ExplorerLogUploadStatus.UPLOADED
        } else {
            ExplorerLogUploadStatus.FAILED
        }

        val newSelectionState = _explorerSelectionStateMap.value.toMutableMap()

        // A Uri with no entry is ignored and nothing is emitted. The same applies in
        // setLogToProcessing.
        newSelectionState[uri] = newSelectionState[uri]?.copy(
            state = ExplorerLogState.UploadProgress(logStatus),
        ) ?: return

        _explorerSelectionStateMap.value = newSelectionState
    }

    private fun setLogToProcessing(uri: Uri) {
        val newSelectionState = _explorerSelectionStateMap.value.toMutableMap()

        newSelectionState[uri] = newSelectionState[uri]?.copy(
            state = ExplorerLogState.UploadProgress(ExplorerLogUploadStatus.PROCESSING),
        ) ?: return

        _explorerSelectionStateMap.value = newSelectionState
    }

    /**
     * Runs on the IO dispatcher. Uploading is set first so the states change to pending or skipped
     * before any file is sent.
     */
    override fun uploadLogs() {
        viewModelScope.launch(Dispatchers.IO) {
            setActionState(ExplorerActionState.Uploading)
            val discoveredLogs = discoveredLogs.value.logs
            // The upload list comes from the selection flags alone, in the order the logs are
            // shown.
            val selectedLogs = discoveredLogs.filter { it.selected }
            val flightLogs = getSelectedLogsAsFlightLogs(selectedLogs)

            // With nothing selected, a toast is shown and the flow returns to Discovery, which
            // clears every state.
            if (flightLogs.isEmpty()) {
                application.createToast(application.getString(R.string.no_logs_selected))
                setActionState(ExplorerActionState.Discovery)
                return@launch
            }

            // The first file is marked processing before the upload call. After that, each
            // progress callback marks the next one.
            setLogToProcessing(flightLogs.first().uri)

            logDiscoveryService.uploadExternalLogs(
                flightSessionId = null,
                flightLogs = flightLogs,
                onProgressUpdate = { flightLog, count, _ ->
                    setLogToSuccessStatus(
                        uri = flightLog.uri,
                        success = flightLog.success,
                    )

                    val nextIndex = count + 1
                    if (nextIndex < flightLogs.size) {
                        // The callback's count is used as the zero-based index of the finished
                        // file. With three files, count 0 marks the second file as processing, and
                        // count 2 marks nothing.
                        setLogToProcessing(flightLogs[nextIndex].uri)
                    }
                },
            )

            // Set after uploadExternalLogs returns. Uploaded has no side effect in setActionState,
            // so each log's final status stays visible.
            setActionState(ExplorerActionState.Uploaded)
        }
    }

    /**
     * Copies each log into a FlightLog; the third argument is always true and the last is always
     * null.
     */
    private fun getSelectedLogsAsFlightLogs(logs: List<ExplorerLog>): List<FlightLog> = logs.toList().map { logFile ->
        FlightLog(
            logFile.uri,
            logFile.fileName,
            true,
            logFile.timestamp,
            null,
        )
    }

    /**
     * States are cleared first. deselectAll then rebuilds the map from logs visible under the old
     * filter. The action state is written directly because the reset is already done, and the
     * filter change last triggers recomputation.
     */
    override fun updateFilter(filter: FlightLogExplorerFilter) {
        resetSelectedLogsState()
        deselectAll()
        _explorerActionState.value = ExplorerActionState.Discovery
        _fileDateRange.value = filter
    }

    override fun setShowDatePickerDialog(show: Boolean) {
        _showDatePickerDialog.value = show
    }

    override fun setPreviousFilter(filter: FlightLogExplorerFilter) {
        previousExplorerFilter = filter
    }

    /**
     * Leaves previousExplorerFilter and the date picker flag unchanged.
     */
    override fun resetStates() {
        _explorerSelectionStateMap.value = emptyMap()
        _fileDateRange.value = FlightLogExplorerFilter(LogFilterRange.Today)
        _allSelected.value = false
        _explorerActionState.value = ExplorerActionState.Discovery
    }

    /**
     * Back navigation is refused only while an upload is running.
     */
    override fun checkBackNavigation(): Boolean = explorerActionState.value != ExplorerActionState.Uploading
}

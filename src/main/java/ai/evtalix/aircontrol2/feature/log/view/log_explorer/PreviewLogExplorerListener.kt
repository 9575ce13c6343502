/*
 * Implements LogExplorerListener with fixed sample state and no behaviour. Each flow is built as a
 * MutableStateFlow but exposed only as a read-only StateFlow, and no reference to the mutable side
 * is kept, so collectors see one constant value. The action methods have empty bodies, except
 * checkBackNavigation, which returns true. The sample log list has one entry for each upload
 * status and for four of the duplicate outcomes, so every label and colour that getDisplayStatus
 * can produce for them has a row.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerActionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLogState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLogUploadStatus
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerSelectionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogExplorerFileState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogFilterRange
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.model.FlightLogExplorerFilter
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileStatus

import android.net.Uri

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewLogExplorerListener : LogExplorerListener {
    /**
     * Date picker is reported as hidden and the user as authenticated; setShowDatePickerDialog
     * cannot change this because the flow is never written.
     */
    override val showDatePickerDialog: StateFlow<Boolean> = MutableStateFlow(false)
    override val authenticated: StateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Filter is fixed at the Today range; updateFilter leaves it unchanged.
     */
    override val explorerFilter: StateFlow<FlightLogExplorerFilter> =
        MutableStateFlow(FlightLogExplorerFilter(LogFilterRange.Today))
    override val explorerActionState: StateFlow<ExplorerActionState> =
        MutableStateFlow(ExplorerActionState.Discovery)
    /**
     * Ten rows share the same file name, Uri.EMPTY and timestamp 0. The first row is unselected
     * and keeps the default None state, so getDisplayStatus returns null for it. The others are
     * selected and cover PROCESSING, UPLOADED, FAILED, SKIPPED and PENDING uploads plus Unique,
     * InvalidFileName, DuplicateCurrentUser and DuplicateOtherUser results. Because every row has
     * the same Uri, anything keyed by Uri sees a single key for all ten.
     */
    override val discoveredLogs: StateFlow<LogExplorerFileState> = MutableStateFlow(
        LogExplorerFileState(
            listOf(
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = false
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.UploadProgress(
                        progress = ExplorerLogUploadStatus.PROCESSING
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.DuplicateDetection(
                        duplicateState = DuplicateLogType.Unique
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.DuplicateDetection(
                        duplicateState = DuplicateLogType.InvalidFileName
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.DuplicateDetection(
                        duplicateState = DuplicateLogType.DuplicateCurrentUser("John Doe")
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.DuplicateDetection(
                        duplicateState = DuplicateLogType.DuplicateOtherUser("John Doe")
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.UploadProgress(
                        progress = ExplorerLogUploadStatus.UPLOADED
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.UploadProgress(
                        progress = ExplorerLogUploadStatus.FAILED
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.UploadProgress(
                        progress = ExplorerLogUploadStatus.SKIPPED
                    )
                ),
                ExplorerLog(
                    fileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt",
                    uri = Uri.EMPTY,
                    timestamp = 0,
                    selected = true,
                    logState = ExplorerLogState.UploadProgress(
                        progress = ExplorerLogUploadStatus.PENDING
                    )
                )
            )
        )
    )

    /**
     * An empty map means no Uri has a selection state, even though nine rows carry selected =
     * true.
     */
    override val explorerSelectionStateMap: StateFlow<Map<Uri, ExplorerSelectionState>> =
        MutableStateFlow(emptyMap())
    /**
     * Read once, at construction, from explorerFilter, so it holds the Today filter; both stay
     * equal because neither is ever reassigned.
     */
    override val previousExplorerFilter: FlightLogExplorerFilter = explorerFilter.value
    override val allSelected: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * NONE is reported, so no discovery refresh appears to be running.
     */
    override val refreshingAutoDiscovery: StateFlow<DiscoveryFileStatus> =
        MutableStateFlow(DiscoveryFileStatus.NONE)

    /**
     * None of the mutators below touches the flows above, so calling them changes nothing a
     * collector observes.
     */
    override fun resetStates() {
    }

    override fun setPreviousFilter(filter: FlightLogExplorerFilter) {
    }

    /**
     * onComplete is never invoked, so a caller that waits on it gets no callback and no list.
     */
    override fun checkDuplicates(onComplete: (List<DuplicateLogData>) -> Unit) {
    }

    /**
     * Returns true without consulting any state.
     */
    override fun checkBackNavigation(): Boolean {
        return true
    }

    override fun updateFilter(filter: FlightLogExplorerFilter) {
    }

    override fun setLogToSuccessStatus(uri: Uri, success: Boolean) {
    }

    override fun selectLog(log: ExplorerLog) {
    }

    override fun deselectLog(log: Uri) {
    }

    override fun selectAll() {
    }

    override fun deselectAll() {
    }

    override fun uploadLogs() {
    }

    override fun refreshFileDiscovery() {
    }

    override fun setShowDatePickerDialog(show: Boolean) {
    }

    override fun setActionState(actionState: ExplorerActionState) {

    }

    override fun toggleAllSelected() {

    }
}

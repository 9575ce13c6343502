/*
 * Declares the state and commands of a log explorer screen: read-only StateFlows for discovery,
 * discovered logs, authentication, filter, per-Uri selection, all-selected, action state and date
 * picker visibility. Implementers own that state, and callers observe the flows and call the
 * methods.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerActionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerSelectionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogExplorerFileState
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.model.FlightLogExplorerFilter
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileStatus
import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

interface LogExplorerListener {
    val refreshingAutoDiscovery: StateFlow<DiscoveryFileStatus>
    val discoveredLogs: StateFlow<LogExplorerFileState>
    val authenticated: StateFlow<Boolean>
    val explorerFilter: StateFlow<FlightLogExplorerFilter>
    /**
     * A plain property, not a flow, so collectors are not notified when it changes.
     */
    val previousExplorerFilter: FlightLogExplorerFilter
    /**
     * Keyed by Uri, matching deselectLog, which takes only the Uri while selectLog takes the whole
     * ExplorerLog.
     */
    val explorerSelectionStateMap: StateFlow<Map<Uri, ExplorerSelectionState>>
    val allSelected: StateFlow<Boolean>
    val explorerActionState: StateFlow<ExplorerActionState>
    val showDatePickerDialog: StateFlow<Boolean>
    
    fun deselectAll()
    fun selectAll()
    fun toggleAllSelected()
    fun resetStates()
    fun refreshFileDiscovery()
    fun deselectLog(key: Uri)
    fun selectLog(log: ExplorerLog)
    fun uploadLogs()
    fun updateFilter(filter: FlightLogExplorerFilter)
    fun setPreviousFilter(filter: FlightLogExplorerFilter)
    fun checkBackNavigation(): Boolean
    fun setLogToSuccessStatus(uri: Uri, success: Boolean)
    /**
     * The result arrives through the callback instead of a return value, so an implementation may
     * deliver it later.
     */
    fun checkDuplicates(onResult: (List<DuplicateLogData>) -> Unit)
    fun setActionState(state: ExplorerActionState)
    /**
     * The empty default body means implementers need not override it.
     */
    fun setShowDatePickerDialog(show: Boolean) {}
}

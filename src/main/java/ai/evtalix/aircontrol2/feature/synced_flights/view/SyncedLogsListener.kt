/*
 * Defines the contract between SyncedLogsView and its data source. The source exposes an
 * observable load state, paged logs and a filter, and callers push a new filter or load state back
 * through the two update methods.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view

import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SyncedLogsListener {
    val loadState: StateFlow<IndexLoadState>
    val syncedLogs: Flow<PagingData<SyncedLog>>
    val syncedLogFilter: StateFlow<FlightFilter>
    fun updateFilter(filter: FlightFilter)
    fun updateLoadState(loadState: IndexLoadState)
}

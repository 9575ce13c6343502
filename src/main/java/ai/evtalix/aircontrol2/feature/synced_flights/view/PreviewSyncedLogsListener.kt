/*
 * Supplies a fixed SyncedLogsListener for previews. It holds two hard-coded synced logs wrapped in
 * a single PagingData that is emitted once, a default filter, and a load state set to Success.
 * Both update methods discard their input, so neither state flow changes after construction. The
 * preview therefore always renders the same two rows.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view

import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedAircraft
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogMission
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState

import androidx.paging.PagingData

import com.mapbox.geojson.Point

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class PreviewSyncedLogsListener : SyncedLogsListener {
    /**
     * Stored as a MutableStateFlow but exposed read-only, and nothing in this class writes to it,
     * so it stays at the FlightFilter() defaults.
     */
    override val syncedLogFilter: StateFlow<FlightFilter> =
        MutableStateFlow(FlightFilter())
    /**
     * Fixed at Success because updateLoadState below never changes it.
     */
    override val loadState: StateFlow<IndexLoadState> =
        MutableStateFlow(IndexLoadState.Success)
    /**
     * flowOf emits this one PagingData and then completes, and PagingData.from builds a static
     * page with no further loading. Both entries use requestId 1 and differ only in their mission:
     * the second has a null mission.
     */
    override val syncedLogs: Flow<PagingData<SyncedLog>> =
        flowOf(
            PagingData.from(
                listOf(
                    SyncedLog(
                        requestId = 1,
                        address = "123 Main St",
                        location = Point.fromLngLat(0.0, 0.0),
                        mission = SyncedLogMission(
                            missionId = 1,
                            missionName = "Mission Name",
                            missionStatus = EvtalixMissionStatus.Completed
                        ),
                        start = 1739376615000,
                        duration = 3600000,
                        aircraft = SyncedAircraft(
                            aircraftId = 1,
                            aircraftName = "Aircraft Name",
                            aircraftMake = "Anzu",
                            aircraftModel = "Model"
                        ),
                        notes = "These are my notes"
                    ),
                    SyncedLog(
                        requestId = 1,
                        address = "123 Main St",
                        location = Point.fromLngLat(0.0, 0.0),
                        mission = null,
                        start = 1739376615000,
                        duration = 3600000,
                        aircraft = SyncedAircraft(
                            aircraftId = 1,
                            aircraftName = "Aircraft Name",
                            aircraftMake = "Anzu",
                            aircraftModel = "Model"
                        ),
                        notes = "These are my notes"
                    )
                )
            )
        )

    /**
     * Ignores the filter, so syncedLogFilter keeps its initial value.
     */
    override fun updateFilter(filter: FlightFilter) {
        // no-op
    }

    /**
     * Ignores the states that SyncedLogsView's paging effect reports, so loadState stays Success.
     */
    override fun updateLoadState(loadState: IndexLoadState) {
        // no-op
    }
}

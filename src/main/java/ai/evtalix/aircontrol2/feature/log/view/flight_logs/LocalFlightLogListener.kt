package ai.evtalix.aircontrol2.feature.log.view.flight_logs

import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplayLog
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the local flight logs UI.
 *
 * Exposes the current log list, sync state filter, unit system, and action callbacks so the Compose
 * UI can remain decoupled from the implementation
 */
interface LocalFlightLogListener {

    /** Flight logs to display. */
    val logs: StateFlow<List<DisplayLog>>

    /** Active sync-state filter applied to [logs]. */
    val localFlightLogFilter: StateFlow<FlightFilter>

    /** User's preferred metric or imperial measurement system used for formatting displayed values. */
    val unitSystem: StateFlow<UnitSystem>

    /**
     * Triggers a sync retry for the flight associated with [logId].
     *
     * @param logId The unique identifier of the local flight that failed to sync.
     */
    fun retrySync(logId: String)

    /**
     * Applies a new sync-state filter to the local flight logs list.
     *
     * @param filter The filter state used to determine which flights are displayed based on their
     * sync status.
     */
    fun updateFilter(filter: FlightFilter)
}

/*
 * Implements LocalFlightLogListener with fixed in-memory values, so the local flight logs UI can
 * render in Compose previews without a ViewModel. Every flow is built once, when the instance is
 * created, and nothing writes to it afterwards. The two action callbacks do nothing, so the
 * previewed state never changes while the preview is shown.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs

import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplayLog
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplaySyncStatus
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Preview stub for LocalFlightLogListener.
 *
 * Used in Compose previews so the UI renders with fixed fixture data without any ViewModel
 * dependencies
 */
class PreviewLocalFlightLogListener : LocalFlightLogListener {

    /**
     * The six fixture entries cover the SYNCING, NOT_SYNCED, QUEUED and SYNCED statuses, one
     * unauthenticated log, one log with an external file name, and one distance with many decimal
     * places to exercise formatting. The logId values alternate between "1" and "2", so entries
     * cannot be told apart by id. startDate is read from System.currentTimeMillis once, when the
     * list is built. Durations are stored as milliseconds, so 5.minutes becomes 300000.
     */
    override val logs: StateFlow<List<DisplayLog>> = MutableStateFlow(
        listOf(
            DisplayLog(
                logId = "1",
                startDate = System.currentTimeMillis(),
                drone = "Mavic 2 Pro",
                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 260.0),
                duration = 5.minutes.inWholeMilliseconds,
                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 100.0),
                captures = 5,
                syncStatus = DisplaySyncStatus.SYNCING,
                authenticated = true,
                externalFileName = "DJIFlightRecord_2022-03-01_[12-34-56].txt"
            ),
            DisplayLog(
                logId = "2",
                startDate = System.currentTimeMillis(),
                drone = "M350 RTK",
                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 120.0123152343243),
                duration = 7.minutes.inWholeMilliseconds,
                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 120.0),
                captures = 20,
                syncStatus = DisplaySyncStatus.NOT_SYNCED,
                authenticated = true,
                externalFileName = null
            ),
            DisplayLog(
                logId = "1",
                startDate = System.currentTimeMillis(),
                drone = "Mavic 2 Pro",
                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 260.0),
                duration = 1.minutes.inWholeMilliseconds,
                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 100.0),
                captures = 5,
                syncStatus = DisplaySyncStatus.QUEUED,
                authenticated = true,
                externalFileName = null
            ),
            DisplayLog(
                logId = "2",
                startDate = System.currentTimeMillis(),
                drone = "M350 RTK",
                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 120.0),
                duration = 3.minutes.inWholeMilliseconds,
                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 120.0),
                captures = 20,
                syncStatus = DisplaySyncStatus.SYNCED,
                authenticated = true,
                externalFileName = null
            ),
            DisplayLog(
                logId = "1",
                startDate = System.currentTimeMillis(),
                drone = "Mavic 2 Pro",
                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 260.0),
                duration = 2.minutes.inWholeMilliseconds,
                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 100.0),
                captures = 5,
                syncStatus = DisplaySyncStatus.SYNCED,
                authenticated = true,
                externalFileName = null
            ),
            DisplayLog(
                logId = "2",
                startDate = System.currentTimeMillis(),
                drone = "M350 RTK",
                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 120.0),
                duration = 10.minutes.inWholeMilliseconds,
                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 100.0),
                captures = 20,
                syncStatus = DisplaySyncStatus.SYNCED,
                authenticated = false,
                externalFileName = null
            )
        )
    )

    /**
     * Starts with a default FlightFilter and keeps it, because updateFilter never writes to this
     * flow.
     */
    override val localFlightLogFilter: StateFlow<FlightFilter> = MutableStateFlow(FlightFilter())
    /**
     * Fixed to METRIC, so previews always format the metre-based fixture values with the metric
     * system.
     */
    override val unitSystem: StateFlow<UnitSystem> = MutableStateFlow(UnitSystem.METRIC)

    /**
     * Does nothing, so a retry tapped in a preview leaves every sync status as it is.
     */
    override fun retrySync(
        logId: String,
    ) {
    }

    /**
     * Does nothing, so localFlightLogFilter keeps its initial value and logs is never filtered.
     */
    override fun updateFilter(filter: FlightFilter) {
    }
}

/*
 * Holds one flight log's values for display, with distance and maximum altitude kept as
 * Measurement values and sync state as DisplaySyncStatus.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs.model

import ai.evtalix.aircontrol2.util.unit_conversions.Measurement

data class DisplayLog(
    val logId: String,
    val startDate: Long,
    val drone: String,
    val distance: Measurement,
    val duration: Long,
    val maxAlt: Measurement,
    val captures: Int,
    val syncStatus: DisplaySyncStatus,
    val authenticated: Boolean,
    val externalFileName: String?
)

/*
 * Immutable record of one synced flight log; only requestId is required, while place, mission,
 * timing, aircraft and notes may be null.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.model

import com.mapbox.geojson.Point

data class SyncedLog(
    val requestId: Int,
    val address: String?,
    val location: Point?,
    val mission: SyncedLogMission?,
    val start: Long?,
    val duration: Long?,
    val aircraft: SyncedAircraft?,
    val notes: String?
)

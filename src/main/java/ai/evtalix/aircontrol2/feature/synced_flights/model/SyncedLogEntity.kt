/*
 * Holds the same log fields as SyncedLog plus a String id, accountId and profileId, with the
 * Entity types used for mission and aircraft.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.model

import com.mapbox.geojson.Point

data class SyncedLogEntity(
    val id: String,
    val accountId: Int,
    val profileId: Int,
    val requestId: Int,
    val address: String?,
    val location: Point?,
    val mission: SyncedLogMissionEntity?,
    val start: Long?,
    val duration: Long?,
    val aircraft: SyncedAircraftEntity?,
    val notes: String?
)

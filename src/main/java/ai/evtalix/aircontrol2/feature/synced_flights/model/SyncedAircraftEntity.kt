/*
 * Carries the same four aircraft fields as SyncedAircraft, as a separate type.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.model

data class SyncedAircraftEntity(
    val aircraftId: Int,
    val aircraftName: String?,
    val aircraftMake: String?,
    val aircraftModel: String?
)

/*
 * Immutable value holding an aircraft id plus optional name, make and model.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.model

data class SyncedAircraft(
    val aircraftId: Int,
    val aircraftName: String?,
    val aircraftMake: String?,
    val aircraftModel: String?
)

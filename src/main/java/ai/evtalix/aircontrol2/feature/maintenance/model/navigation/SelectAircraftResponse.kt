/*
 * Carries an aircraft selection result; every field is nullable, so callers must handle absent
 * values.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model.navigation

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity

data class SelectAircraftResponse(
    val aircraftId: Int?,
    val identifier: String?,
    val type: AircraftTypeEntity?,
    val model: String?,
    val manufacturer: String?
)

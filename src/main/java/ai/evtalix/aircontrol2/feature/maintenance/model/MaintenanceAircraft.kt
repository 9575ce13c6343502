/*
 * Holds one aircraft for maintenance: id, identifier and type, plus optional model and
 * manufacturer.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity

data class MaintenanceAircraft(
    val aircraftId: Int,
    val identifier: String,
    val type: AircraftTypeEntity,
    val model: String?,
    val manufacturer: String?
)

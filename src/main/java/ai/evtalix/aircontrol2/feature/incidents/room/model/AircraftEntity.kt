/*
 * Holds one aircraft's stored details; every field except id may be null.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.model

data class AircraftEntity(
    val id: Int,
    val manufacturer: String?,
    val model: String?,
    val identifier: String?,
    val type: AircraftTypeEntity?
)

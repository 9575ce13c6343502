/*
 * Lists the three aircraft categories an AircraftEntity can carry.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.model

enum class AircraftTypeEntity {
    FIXED_WING, MULTI_ROTOR, OTHER
}

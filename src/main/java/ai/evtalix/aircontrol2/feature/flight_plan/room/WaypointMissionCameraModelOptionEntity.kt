/*
 * Lists the drone camera models a flight plan can record, plus UNKNOWN.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

enum class WaypointMissionCameraModelOptionEntity {
    MAVIC_3E,
    MAVIC_3T,
    MAVIC_3M,
    UNKNOWN,
}

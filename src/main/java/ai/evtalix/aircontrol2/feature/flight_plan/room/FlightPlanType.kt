/*
 * Lists the two kinds of flight plan a saved row can hold.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

enum class FlightPlanType {
    MAPPING,
    WAYPOINT,
}

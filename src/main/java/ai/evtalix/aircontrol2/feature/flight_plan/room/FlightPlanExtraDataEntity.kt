/*
 * Keeps the extra flight plan values as plain Doubles, with area and altitudes fixed in meters,
 * for JSON storage.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

data class FlightPlanExtraDataEntity(
    val mappingAreaMeters: Double,
    val maxAltitudeMeters: Double,
    val minAltitudeMeters: Double,
    val obliqueGsd: Double,
    val orthoGsd: Double,
    val startLatitude: Double,
    val startLongitude: Double,
)

/*
 * Holds a flight plan's extra values, with area and altitudes as Measurement objects rather than
 * the bare meter Doubles the stored entity uses.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

import ai.evtalix.aircontrol2.util.unit_conversions.Measurement

data class FlightPlanExtraData(
    val mappingArea: Measurement,
    val maxAltitude: Measurement,
    val minAltitude: Measurement,
    val obliqueGsd: Double,
    val orthoGsd: Double,
    val startLatitude: Double,
    val startLongitude: Double,
)

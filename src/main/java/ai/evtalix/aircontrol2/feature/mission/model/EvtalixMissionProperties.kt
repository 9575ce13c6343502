/*
 * Holds a mission's address text and an optional circle given by center coordinates and a radius
 * in feet.
 */
package ai.evtalix.aircontrol2.feature.mission.model

data class EvtalixMissionProperties(
    var address: String? = null,
    val isCircle: Boolean? = null,
    val center: List<Double>? = null,
    val radiusInFeet: Double? = null
)

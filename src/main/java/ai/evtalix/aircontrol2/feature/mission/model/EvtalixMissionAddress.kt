package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.models.Point
import ai.evtalix.aircontrol2.util.common.models.Loc

/**
 * The address of a mission, a GeoJSON point feature. properties holds the address text, when it
 * is known.
 */
data class EvtalixMissionAddress(
    val type: String? = null,
    val id: String? = null,
    val geometry: Point? = null,
    val properties: EvtalixMissionProperties? = null
)

/**
 * The point's [longitude, latitude] pair as a Loc. Null when there is no address or the point does
 * not hold exactly two values.
 */
fun EvtalixMissionAddress?.toLoc(): Loc? {
    val coordinates = this?.geometry?.coordinates ?: return null
    if (coordinates.size != 2) return null
    return Loc(coordinates[0], coordinates[1])
}

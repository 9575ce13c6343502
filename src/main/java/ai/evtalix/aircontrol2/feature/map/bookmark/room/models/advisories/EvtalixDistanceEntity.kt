/*
 * Serializable record of a distance value with its unit, plus latitude and longitude.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories

import kotlinx.serialization.Serializable

@Serializable
data class EvtalixDistanceEntity(
    val unit: String,
    val value: Double,
    val lat: Double,
    val long: Double,
)

package ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories

import ai.evtalix.aircontrol2.models.EvtalixColor
import kotlinx.serialization.Serializable

/**
 * One advisory of a cached airspace. properties holds the advisory's raw properties as JSON text.
 */
@Serializable
data class EvtalixAdvisoryEntity(
    val type: String? = null,
    val name: String,
    val description: String,
    val color: EvtalixColor,
    val distance: EvtalixDistanceEntity,
    val details: List<EvtalixAdvisoryDetailEntity> = listOf(),
    val properties: String? = null
)

/**
 * One row of a cached advisory. type is the detail type's name, and value is kept as text:
 * timestamp rows hold their Unix seconds.
 */
@Serializable
data class EvtalixAdvisoryDetailEntity(
    val type: String? = null,
    val key: String,
    val value: String? = null
)

package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import ai.evtalix.aircontrol2.models.Point
import kotlinx.serialization.Serializable

/**
 * The stored address of a mission, a GeoJSON point feature. Every field defaults to null, so JSON
 * with missing keys still decodes.
 */
@Serializable
data class EvtalixMissionAddressEntity(
    val id: String? = null,
    val type: String? = null,
    val geometry: Point? = null,
    val properties: EvtalixMissionPropertiesEntity? = null
)

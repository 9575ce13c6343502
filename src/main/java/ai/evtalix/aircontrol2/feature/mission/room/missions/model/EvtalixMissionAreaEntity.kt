package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import ai.evtalix.aircontrol2.models.Polygon
import kotlinx.serialization.Serializable

/**
 * The stored area of a mission, a GeoJSON polygon feature. properties is always present.
 */
@Serializable
data class EvtalixMissionAreaEntity(
    val id: String? = null,
    val rel: String? = null,
    val type: String? = null,
    val geometry: Polygon? = null,
    val properties: EvtalixMissionPropertiesEntity = EvtalixMissionPropertiesEntity()
)

package ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory.EvtalixMissionAdvisoryItemDetailEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory.EvtalixMissionAdvisoryItemDistanceEntity
import ai.evtalix.aircontrol2.models.EvtalixColor
import kotlinx.serialization.Serializable

/**
 * One advisory of a mission's airspace. distance is null when the server gave none.
 */
@Serializable
data class EvtalixMissionAirspaceAdvisoryItemEntity(
    val type: String? = null,
    val name: String? = null,
    val color: EvtalixColor? = null,
    val description: String? = null,
    val distance: EvtalixMissionAdvisoryItemDistanceEntity? = null,
    val details: List<EvtalixMissionAdvisoryItemDetailEntity> = listOf()
)

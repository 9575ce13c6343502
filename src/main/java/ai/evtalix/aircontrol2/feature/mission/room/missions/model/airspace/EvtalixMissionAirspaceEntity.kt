package ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory.EvtalixMissionOverviewEntity
import ai.evtalix.aircontrol2.models.EvtalixColor
import kotlinx.serialization.Serializable

/**
 * The stored airspace of a mission area: its color, airspace classes, nearby airports, outline and
 * advisories, with the overview and the time the airspace was fetched when known.
 */
@Serializable
data class EvtalixMissionAirspaceEntity(
    val color: EvtalixColor? = null,
    val classes: List<String> = listOf(),
    val airports: List<String> = listOf(),
    val geometry: EvtalixMissionAirspaceGeometryEntity? = null,
    val advisories: List<EvtalixMissionAirspaceAdvisoryItemEntity> = listOf(),
    val overview: EvtalixMissionOverviewEntity? = null,
    val airspaceTimestamp: Long? = null
)

package ai.evtalix.aircontrol2.services.api.missions.model.airspace

import ai.evtalix.aircontrol2.models.EvtalixColor
import ai.evtalix.aircontrol2.services.api.missions.model.advisory.EvtalixMissionAdvisoryItemDetailDto
import ai.evtalix.aircontrol2.services.api.missions.model.advisory.EvtalixMissionAdvisoryItemDistanceDto

/**
 * One advisory of the airspace. distance is null when the reply has none.
 */
data class EvtalixMissionAirspaceAdvisoryItemDto(
    val type: String? = null,
    val name: String? = null,
    val color: EvtalixColor? = null,
    val description: String? = null,
    val distance: EvtalixMissionAdvisoryItemDistanceDto? = null,
    val details: List<EvtalixMissionAdvisoryItemDetailDto> = listOf()
)

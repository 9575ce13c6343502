package ai.evtalix.aircontrol2.feature.mission.model.airspace

import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDetail
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDistance
import ai.evtalix.aircontrol2.models.EvtalixColor

/**
 * One advisory of a mission's airspace. distance is null when the server gave none.
 */
data class EvtalixMissionAirspaceAdvisoryItem(
    val type: String? = null,
    val name: String? = null,
    val color: EvtalixColor? = null,
    val description: String? = null,
    val distance: EvtalixMissionAdvisoryItemDistance? = null,
    val details: List<EvtalixMissionAdvisoryItemDetail> = listOf()
)

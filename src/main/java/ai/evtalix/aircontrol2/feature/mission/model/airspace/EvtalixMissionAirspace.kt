package ai.evtalix.aircontrol2.feature.mission.model.airspace

import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionOverview
import ai.evtalix.aircontrol2.models.EvtalixColor

/**
 * The airspace of a mission area: its color, airspace classes, nearby airports, outline and
 * advisories, with the overview and the time the airspace was fetched when known.
 */
data class EvtalixMissionAirspace(
    val color: EvtalixColor? = null,
    val classes: List<String> = listOf(),
    val airports: List<String> = listOf(),
    val geometry: EvtalixMissionAirspaceGeometry? = null,
    val advisories: List<EvtalixMissionAirspaceAdvisoryItem> = listOf(),
    val overview: EvtalixMissionOverview? = null,
    val airspaceTimestamp: Long? = null
)

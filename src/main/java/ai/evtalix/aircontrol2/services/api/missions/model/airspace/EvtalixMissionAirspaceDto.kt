package ai.evtalix.aircontrol2.services.api.missions.model.airspace

import ai.evtalix.aircontrol2.models.EvtalixColor

/**
 * The airspace at a mission's area: its colour, classes, nearby airports, the area's geometry and
 * the advisories that apply.
 */
data class EvtalixMissionAirspaceDto(
    val color: EvtalixColor? = null,
    val classes: List<String> = listOf(),
    val airports: List<String> = listOf(),
    val geometry: EvtalixMissionAirspaceGeometryDto? = null,
    val advisories: List<EvtalixMissionAirspaceAdvisoryItemDto> = listOf()
)

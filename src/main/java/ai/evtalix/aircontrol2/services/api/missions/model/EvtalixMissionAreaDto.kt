package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.models.Polygon

/**
 * The area of a mission, a GeoJSON polygon feature. properties tells whether it was drawn as a
 * circle, with its center and radius.
 */
data class EvtalixMissionAreaDto(
    val id: String? = null,
    val rel: String? = null,
    val type: String? = null,
    val geometry: Polygon? = null,
    val properties: EvtalixMissionPropertiesDto
)

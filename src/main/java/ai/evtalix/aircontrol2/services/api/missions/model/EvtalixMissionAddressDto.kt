package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.models.Point

/**
 * The address of a mission, a GeoJSON point feature. properties holds the address text, when it is
 * known.
 */
data class EvtalixMissionAddressDto(
    val id: String? = null,
    val type: String? = null,
    val geometry: Point? = null,
    val properties: EvtalixMissionPropertiesDto? = null
)

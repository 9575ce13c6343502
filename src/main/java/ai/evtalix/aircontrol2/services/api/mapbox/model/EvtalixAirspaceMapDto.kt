/*
 * Top-level airspace map payload of sources, sections, layers, base maps and modifiers; any list
 * may be absent, so readers must handle null.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

import com.google.gson.annotations.SerializedName

data class EvtalixAirspaceMapDto(
    val sources: List<AirspaceMapSourceDto>?,
    val sections: List<AirspaceMapSectionDto>?,
    val layers: List<AirspaceMapLayerDto>?,
    @SerializedName("base_maps") val baseMaps: List<AirspaceMapBaseMapDto>?,
    val modifiers: List<AirspaceMapModifiersDto>?
)

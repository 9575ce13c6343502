/*
 * Groups what the map needs: sources, ordered sections, base map choices and modifier layers, each
 * as a non-null list.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

data class AirspaceMap(
    val sources: List<AirspaceMapSource>,
    val sections: List<AirspaceMapSection>,
    val baseMaps: List<AirspaceBaseMap>,
    val modifiers: List<AirspaceMapLayer>
)

/*
 * Pairs an airspace map with on/off flags keyed by string and the selected base map, which may be
 * null.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

import ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace.AirspaceBaseMap
import ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace.AirspaceMap

data class EvtalixMapStyle(
    val airspaceMap: AirspaceMap,
    val layerSettings: Map<String, Boolean>,
    val selectedStyle: AirspaceBaseMap?
)

/*
 * Pairs an optional selected mission with an editable flag and converts it into a GeoPolygon for
 * the map. A missing mission, a missing area or an exception while building the color yields a
 * GeoPolygon with a null feature instead of an error.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets

import android.util.Log

data class SelectedMissionWrapper(val mission: EvtalixMission?, val editable: Boolean = false)

fun SelectedMissionWrapper.toGeoPolygon(): GeoPolygon {
  val evtalixMission = mission ?: return GeoPolygon("", null)

  val feature = evtalixMission.missionArea?.toFeature() ?: return GeoPolygon("", null)

  return try {
    // For example, a surface color of 0xFF3366CC becomes "ff3366cc", and then "#3366cc".
    val color: String = Integer.toHexString(EvtalixMissionColorSets.getEvtalixMissionColorSet(evtalixMission.status).surfaceColor)
    // Drop the alpha byte so the result is an #RRGGBB color
    val trimmedColor: String = "#" + color.removeRange(0, 2).toString()
    // The wrapper's editable flag is passed through unchanged.
    GeoPolygon(trimmedColor, feature, editable)
  } catch (e: Exception) {
    Log.d("SelectedMissionWrapper", "Failed to display mission polygon: ${e.localizedMessage}")
    return GeoPolygon("", null)
  }
}

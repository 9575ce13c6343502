package ai.evtalix.aircontrol2.room.offline_map.model

import com.mapbox.geojson.Point

/**
 * What to download: the area around [location], stored under the mission's uuid as its tile
 * region id.
 */
data class OfflineAreaOptions(
  val location: Point,
  val missionUUID: String,
  val mapType: OfflineMapType,
)

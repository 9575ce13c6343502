package ai.evtalix.aircontrol2.room.offline_map.model

/**
 * What an offline map area was downloaded for. Room stores each constant by its name.
 */
enum class OfflineMapType {
  MISSION,
  BOOKMARK,
  SEARCH,
}

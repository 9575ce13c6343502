package ai.evtalix.aircontrol2.feature.mission.model.airspace

/**
 * The outline of a mission's airspace; data is in the given format, GeoJSON by default.
 */
data class EvtalixMissionAirspaceGeometry(
    val format: String = "geojson",
    val data: String = ""
)

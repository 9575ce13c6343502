package ai.evtalix.aircontrol2.services.api.missions.model.airspace

/**
 * The area's geometry as text in the given format.
 */
data class EvtalixMissionAirspaceGeometryDto(
    val format: String = "geojson",
    val data: String = ""
)

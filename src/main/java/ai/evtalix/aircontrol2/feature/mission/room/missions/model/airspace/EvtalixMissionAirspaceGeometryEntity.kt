/*
 * Serializable pair of a geometry format name, geojson by default, and its text.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace

import kotlinx.serialization.Serializable

@Serializable
data class EvtalixMissionAirspaceGeometryEntity(
    val format: String = "geojson",
    val data: String = ""
)

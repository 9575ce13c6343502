/*
 * Holds one airspace map section, where every field except id may be null.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

data class AirspaceMapSectionDto(
    val id: String,
    val title: String?,
    val priority: Int?,
    val region: String?,
    val layers: List<String>?
)

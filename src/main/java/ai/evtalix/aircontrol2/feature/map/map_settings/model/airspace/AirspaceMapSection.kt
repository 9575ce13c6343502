/*
 * Immutable airspace map section: an id, an optional title, priority and region, and its list of
 * layers.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

data class AirspaceMapSection(
    val id: String,
    val title: String?,
    val priority: Int?,
    val region: String?,
    val layers: List<AirspaceMapLayer>,
)

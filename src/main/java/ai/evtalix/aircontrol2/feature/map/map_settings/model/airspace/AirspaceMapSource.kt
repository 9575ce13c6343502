/*
 * Immutable record of an airspace map data source; each field may be null.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

data class AirspaceMapSource(
    val handle: String?,
    val title: String?,
    val sourceUrl: String?,
    val host: String?,
    val dataFormat: String?,
    val region: String?,
)

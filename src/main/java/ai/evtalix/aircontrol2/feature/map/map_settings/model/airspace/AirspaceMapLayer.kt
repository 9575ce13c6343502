/*
 * Describes one map layer and its drawing rules, grouped per style key into lists of style layers.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

data class AirspaceMapLayer(
    val id: String,
    val title: String?,
    val source: String?,
    val thumbnailUrl: String?,
    val description: String?,
    val allowToggle: Boolean?,
    val styles: Map<String, List<AirspaceMapStyleLayer>?>?
)

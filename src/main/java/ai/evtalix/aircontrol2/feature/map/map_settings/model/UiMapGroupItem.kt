/*
 * Holds a group's id, its optional title, priority and region, and its layers with their enabled
 * flags.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapGroupItem(
    val id: String,
    val title: String?,
    val priority: Int?,
    val region: String?,
    val layers: List<UiMapLayerStatus>,
)

/*
 * Describes a map layer by id, with optional title, source, thumbnail URL, description and toggle
 * permission.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapLayer(
    val id: String,
    val title: String?,
    val source: String?,
    val thumbnailUrl: String?,
    val description: String?,
    val allowToggle: Boolean?,
)

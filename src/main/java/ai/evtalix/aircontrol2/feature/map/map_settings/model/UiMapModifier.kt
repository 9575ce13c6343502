/*
 * Describes a map modifier by id, with optional title, source, thumbnail URL and description.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapModifier(
    val id: String,
    val title: String?,
    val source: String?,
    val thumbnailUrl: String?,
    val description: String?,
)

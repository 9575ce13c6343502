/*
 * UI copy of one base map's fields; every field but id is nullable.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

import androidx.compose.runtime.Immutable

@Immutable
data class UiMapStyle(
    val id: String,
    val name: String?,
    val description: String?,
    val imgUrl: String?,
    val mapboxPath: String?,
    val isDefault: Boolean?
)

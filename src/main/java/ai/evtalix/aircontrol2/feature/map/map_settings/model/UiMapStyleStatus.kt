/*
 * Pairs a base map with whether it is the selected one.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

import androidx.compose.runtime.Immutable

@Immutable
data class UiMapStyleStatus(
    val baseMap: UiMapStyle,
    val isSelected: Boolean
)

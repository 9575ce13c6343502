/*
 * Pairs a group item with flags for whether it is enabled and whether it is expanded.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapGroupStatus(
    val section: UiMapGroupItem,
    val isEnabled: Boolean,
    val isExpanded: Boolean,
)

/*
 * Events the map settings screen sends: picking a base map, switching a modifier, a whole section
 * or a single layer on or off, and expanding or collapsing an item by UiExpandedItemKey.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

import androidx.compose.runtime.Immutable

sealed class UiMapSettingEvent {
    @Immutable
    data class SelectBaseMap(val baseMapId: String): UiMapSettingEvent()
    @Immutable
    data class ToggleModifier(val modifierId: String, val enabled: Boolean): UiMapSettingEvent()
    @Immutable
    data class ToggleSectionGroup(val sectionId: String, val enabled: Boolean): UiMapSettingEvent()
    @Immutable
    data class ToggleLayer(val layerId: String, val enabled: Boolean): UiMapSettingEvent()
    @Immutable
    data class ExpandItem(val itemKey: UiExpandedItemKey, val expanded: Boolean): UiMapSettingEvent()
}

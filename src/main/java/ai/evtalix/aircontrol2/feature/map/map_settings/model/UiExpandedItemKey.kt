/*
 * Keys an expandable item: the one map group, or a section by its id.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

sealed class UiExpandedItemKey {
    data object MapGroup : UiExpandedItemKey()
    data class SectionGroup(val sectionId: String) : UiExpandedItemKey()
}

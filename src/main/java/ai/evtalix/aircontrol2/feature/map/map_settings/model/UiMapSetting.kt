/*
 * Combines the map style group with a list of section groups, each with its enabled and expanded
 * state.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapSetting(
    val mapGroups: UiMapStyleGroup,
    val sectionGroups: List<UiMapGroupStatus>,
)

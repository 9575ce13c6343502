package ai.evtalix.aircontrol2.feature.mission.components

/**
 * Where the mission filter is drawn: the compact bar above the list, or the full bottom sheet.
 */
enum class FilterType {
    Bar,
    Sheet
}

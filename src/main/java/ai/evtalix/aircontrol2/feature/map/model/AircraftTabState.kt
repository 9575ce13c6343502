package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab

/**
 * The bottom-sheet tab now shown and the one shown before it, null before the first change.
 */
data class AircraftTabState(
    val previousTab: AirspaceTab?,
    val currentTab: AirspaceTab
)

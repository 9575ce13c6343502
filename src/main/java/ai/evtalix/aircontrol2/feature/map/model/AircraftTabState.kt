package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.feature.map.adapters.RefactorAirspaceTab

/**
 * The bottom-sheet tab now shown and the one shown before it, null before the first change.
 */
data class AircraftTabState(
    val previousTab: RefactorAirspaceTab?,
    val currentTab: RefactorAirspaceTab
)

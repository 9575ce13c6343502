/*
 * Default filter-and-sort state for the mission list. It holds one filter for each mission status
 * in a fixed order, and only Approved starts selected. Sort and mission-view settings begin at
 * their own defaults.
 */
package ai.evtalix.aircontrol2.feature.mission.states

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults

data class FilterAndSortState(
    val filterStates: List<FilterState> = listOf(
        FilterState(EvtalixMissionDefaults.Status.Completed, false),
        FilterState(EvtalixMissionDefaults.Status.Approved, true),
        FilterState(EvtalixMissionDefaults.Status.Pending, false),
        FilterState(EvtalixMissionDefaults.Status.Requested, false),
        FilterState(EvtalixMissionDefaults.Status.Denied, false),
        FilterState(EvtalixMissionDefaults.Status.Canceled, false),
        FilterState(EvtalixMissionDefaults.Status.Planning, false)
    ),
    val sortState: SortState = SortState(),
    val missionViewState: MissionViewState = MissionViewState()
)

/*
 * A sealed set of filter and sort sheet events, so a when over them must handle all five cases.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.SortState

sealed class MissionFilterEvent {
    data class FilterChange(val state: FilterState) : MissionFilterEvent()
    data class SortChange(val sort: SortState) : MissionFilterEvent()
    data class ToggleSheetLock(val locked :Boolean): MissionFilterEvent()

    /**
     * Objects carry no data, so one instance serves each event.
     */
    data object ShowFilterSheet : MissionFilterEvent()
    data object RestoreDefaults : MissionFilterEvent()
}

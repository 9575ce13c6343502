/*
 * Declares the contract between the mission index screen and whatever supplies its data. It
 * exposes observable state as StateFlows, a paged mission stream and a LiveData carrying selection
 * events. The screen reads these and reports user actions, loading changes and filter or sort
 * changes back through the methods. Each implementation decides how those calls feed back into the
 * exposed state.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MissionIndexListener {
    val isMissionLoading: StateFlow<Boolean>
    /**
     * Unlike the other state this is a plain Flow with no current value, so it has to be collected
     * rather than read.
     */
    val lazyMissionItems: Flow<PagingData<EvtalixMission>>
    val offlineMissions: StateFlow<List<OfflineMissionEntity>>
    val missionButtonStateMap: StateFlow<Map<String, ButtonState>>
    val isOnline: StateFlow<Boolean>
    val measurementUnitSetting: StateFlow<MeasurementUnitSetting>
    val missionPermissions: StateFlow<MissionPermissions>
    val filterAndSortState: StateFlow<FilterAndSortState>
    /**
     * Exposed as MutableLiveData rather than LiveData, so any holder of the listener can post to
     * it as well as observe it.
     */
    val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>>
    fun handleMissionAction(mission: EvtalixMission, buttonState: ButtonState)
    /**
     * Lets the screen report its own loading status; whether this changes isMissionLoading is up
     * to the implementation.
     */
    fun updateLoadState(isLoading: Boolean)
    fun updateMissionViewState(missionViewStateOption: MissionViewStateOptions)
    fun updateFilterState(filterState: FilterState)
    fun updateSortState(state: SortState)
    /**
     * Takes no argument, so the implementation alone chooses the state that filters return to.
     */
    fun resetFilterState()
}

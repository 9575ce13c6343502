/*
 * Supplies a fixed, inert MissionIndexListener so the mission index UI can be rendered without
 * real data. Each state flow starts with a constant value that nothing later changes. The paged
 * stream emits one empty page, and every callback returns Unit with no side effect. The chosen
 * values make the screen render as online and not loading, using metric units, showing no missions
 * and with permissions at their widest.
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
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class PreviewMissionIndex : MissionIndexListener {
    /**
     * Backed by MutableStateFlow but typed as StateFlow, so callers cannot write to it through
     * this type; with the no-op updates below, it stays false.
     */
    override val isMissionLoading: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * flowOf emits a single PagingData built from an empty list and then completes, so the list
     * receives exactly one page with zero items.
     */
    override val lazyMissionItems: Flow<PagingData<EvtalixMission>> = flowOf(PagingData.from(emptyList()))
    override val offlineMissions: StateFlow<List<OfflineMissionEntity>> = MutableStateFlow(emptyList())
    /**
     * The empty map means no key has a ButtonState; it is created mutable but never changed, since
     * the flow is never updated.
     */
    override val missionButtonStateMap: StateFlow<Map<String, ButtonState>> = MutableStateFlow(mutableMapOf())
    /**
     * Fixed at true, so the screen always sees an online state.
     */
    override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Uses the default setting for the metric system.
     */
    override val measurementUnitSetting: StateFlow<MeasurementUnitSetting> = MutableStateFlow(
        MeasurementUnitSetting.getDefaultSetting(UnitSystem.METRIC)
    )
    /**
     * The flag is true and every role-type argument gets ALL, the widest value in
     * EvtalixPermissionRoleType.
     */
    override val missionPermissions: StateFlow<MissionPermissions> = MutableStateFlow(
        MissionPermissions(
            true,
            EvtalixPermissionRoleType.ALL,
            EvtalixPermissionRoleType.ALL,
            EvtalixPermissionRoleType.ALL
        )
    )
    /**
     * Holds a default-constructed FilterAndSortState, and because updateFilterState,
     * updateSortState and resetFilterState do nothing, it never changes.
     */
    override val filterAndSortState: StateFlow<FilterAndSortState> = MutableStateFlow(
        FilterAndSortState()
    )
    /**
     * Starts with no value and is never posted to, so observers receive no selection event.
     */
    override val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>> =
        MutableLiveData()

    /**
     * Every callback is an expression-bodied no-op returning Unit, and none of them touch the
     * flows above, so any interaction in the rendered UI leaves the shown state unchanged.
     */
    override fun handleMissionAction(mission: EvtalixMission, buttonState: ButtonState) = Unit
    override fun updateLoadState(isLoading: Boolean) = Unit
    override fun updateMissionViewState(missionViewStateOption: MissionViewStateOptions) = Unit
    override fun updateFilterState(filterState: FilterState) = Unit
    override fun updateSortState(state: SortState)  = Unit
    override fun resetFilterState()  = Unit
}

/*
 * Supplies a fixed, inert MissionDetailListener for previews. Each stream is a MutableStateFlow
 * seeded once with sample data and never updated, and every action method does nothing. Several
 * properties narrow the interface's nullable types to non-null ones. Kotlin allows this for
 * read-only overrides because StateFlow is covariant in its value type.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.feature.mission.model.MissionGetLaancUI
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewMissionDetailListener: MissionDetailListener {
    override val airspaceMarkerLaanc: StateFlow<MissionGetLaancUI> = MutableStateFlow(
        MissionGetLaancUI()
    )
    override val missionDetail: StateFlow<MissionDetailState> = MutableStateFlow(
        MissionDetailState(EvtalixMission(), null)
    )
    override val isLoading: StateFlow<Boolean> = MutableStateFlow(false)
    override val measurementUnitSetting: StateFlow<MeasurementUnitSetting> = MutableStateFlow(
        MeasurementUnitSetting.getDefaultSetting(UnitSystem.METRIC)
    )
    override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Passes true and ALL for each of the three roles, the same role that unlocks every option in
     * MissionViewStateOptions.
     */
    override val missionPermissions: StateFlow<MissionPermissions> = MutableStateFlow(
        MissionPermissions(
            true,
            EvtalixPermissionRoleType.ALL,
            EvtalixPermissionRoleType.ALL,
            EvtalixPermissionRoleType.ALL
        )
    )
    override val accountId: StateFlow<Int> = MutableStateFlow(1)
    override val flightSessionLoadState: StateFlow<LoadState> =
        MutableStateFlow(LoadState.SUCCESS)
    /**
     * It starts with no value, so observers receive no selection event in the preview.
     */
    override val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>> =
        MutableLiveData()

    /**
     * Taps in the preview trigger these empty bodies and change no state.
     */
    override fun onGetLaanc() {}
    override fun onMissionFly() {}
    override fun setMission(missionId: Int?, missionUUID: String, isRefresh: Boolean) {}
    override fun retry() {}
}

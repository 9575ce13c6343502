/*
 * Defines what a mission detail screen observes and what it can trigger. It exposes read-only
 * state streams describing the mission and its context, a LiveData channel for mission selection
 * events, and action methods the screen calls on user input. Implementations own and update the
 * state, while the screen only reads it through this interface.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.feature.mission.model.MissionGetLaancUI
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.StateFlow

interface MissionDetailListener {
    val airspaceMarkerLaanc: StateFlow<MissionGetLaancUI?>
    val missionDetail: StateFlow<MissionDetailState?>
    val isLoading: StateFlow<Boolean>
    val measurementUnitSetting: StateFlow<MeasurementUnitSetting>
    val isOnline: StateFlow<Boolean>
    val missionPermissions: StateFlow<MissionPermissions>
    val accountId: StateFlow<Int?>
    val flightSessionLoadState: StateFlow<LoadState>
    /**
     * Unlike the other members this is mutable, so any holder of the interface can post a value to
     * it.
     */
    val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>>

    fun onGetLaanc()
    fun onMissionFly()
    /**
     * missionId may be null, but missionUUID is always required.
     */
    fun setMission(missionId: Int?, missionUUID: String, isRefresh: Boolean)
    fun retry()
}

/*
 * Backs a mission detail screen by loading one mission and exposing its data, LAANC status, unit
 * settings, permissions and account id as flows. setMission stores the mission's id and UUID, then
 * on the IO dispatcher fetches the detail, posts a pin event, saves the detail back to the
 * repository and publishes it, with isLoading raised around the fetch. The derived StateFlows
 * start eagerly, so they hold values from construction onward. The init block calls retry on each
 * offline-to-online change, and retry re-runs setMission with the stored ids and isRefresh set to
 * true. onGetLaanc sends the loaded mission's area, or a default event, to the LAANC repository.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.AutoApprovalStatus
import ai.evtalix.aircontrol2.feature.mission.model.FurtherCoordinationStatus
import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.feature.mission.model.MissionGetLaancUI
import ai.evtalix.aircontrol2.feature.mission.model.MissionLaancEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.flight.FlyService
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MissionDetailViewModel @Inject constructor(
    private val networkConnection: NetworkConnection,
    private val missionRepository: EvtalixMissionRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val laancRepository: EvtalixLaancRepository,
    private val flyService: FlyService,
    private val settingsDataStore: SettingsDataStore,
) : ViewModel(), MissionDetailListener {

    /**
     * Written only by setMission and read only by retry, so a reconnect reloads the mission that
     * was last requested; both ids stay null until the first setMission call.
     */
    private var missionId: Int? = null
    private var missionUUID: String? = null

    /**
     * Set to true before the repository call and back to false only after the result, null or not,
     * has been emitted.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null before the first load finishes, and again after any load whose repository result is
     * null, which replaces an earlier detail.
     */
    private val _missionDetail: MutableStateFlow<MissionDetailState?> = MutableStateFlow(null)
    override val missionDetail: StateFlow<MissionDetailState?> = _missionDetail.asStateFlow()

    // Commercial statuses take precedence; recreational ones are the fallback.
    override val airspaceMarkerLaanc: StateFlow<MissionGetLaancUI?> = laancRepository.airspaceMarkerLaanc
        .map { laanc ->
            when (laanc) {
                is MapLaancData.RestrictedAirspace -> {
                    // For example, a commercial status that is not AutoApproved gives way to the
                    // recreational one whatever it is, so commercial not-approved with
                    // recreational AutoApproved shows AutoApproved; further coordination follows
                    // the same pattern.
                    MissionGetLaancUI(
                        autoApproval = laanc.commercial.autoApprovalStatus.
                        let { it as? AutoApprovalStatus.AutoApproved } ?: laanc.recreational.autoApprovalStatus
                      ,
                        furtherCoordination = laanc.commercial.furtherCoordinationStatus
                            .let { it as? FurtherCoordinationStatus.FurtherCoordination } ?: laanc.recreational.furtherCoordinationStatus,
                    )
                }

                // Null marks unrestricted airspace, which differs from the initial
                // MissionGetLaancUI() shown before the repository's first emission.
                MapLaancData.UnrestrictedAirspace -> null
                // A repository error sets both statuses to their Error variant rather than falling
                // back.
                MapLaancData.Error -> MissionGetLaancUI(
                    autoApproval = AutoApprovalStatus.Error,
                    furtherCoordination = FurtherCoordinationStatus.Error,
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MissionGetLaancUI(),
        )

    /**
     * Refers to the repository's LiveData, so the pin events posted by updatePinLocation reach
     * every observer of that repository object.
     */
    override val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>> =
        missionRepository.selectMissionEvent

    /**
     * Falls back to the device locale's unit system until the settings store emits.
     */
    override val measurementUnitSetting: StateFlow<MeasurementUnitSetting> = settingsDataStore.unitSettings
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MeasurementUnitSetting.getDefaultSetting(Locale.getDefault().unitSystem),
        )

    /**
     * Exposed unchanged; the init block also watches this flow to trigger reloads.
     */
    override val isOnline: StateFlow<Boolean> = networkConnection.connectionStatus

    /**
     * create is true only when mission_create is exactly true; a null at any step of the chain
     * gives false or NONE, which matches the initial value used before userState emits.
     */
    override val missionPermissions: StateFlow<MissionPermissions> = evtalixAccountRepository.userState
        .map { state ->
            MissionPermissions(
                create = state?.profile?.role?.permissions?.mission_create == true,
                edit = state?.profile?.role?.permissions?.mission_update ?: EvtalixPermissionRoleType.NONE,
                view = state?.profile?.role?.permissions?.mission_view ?: EvtalixPermissionRoleType.NONE,
                approval = state?.profile?.role?.permissions?.mission_approval_update ?: EvtalixPermissionRoleType.NONE,
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MissionPermissions(
                create = false,
                edit = EvtalixPermissionRoleType.NONE,
                view = EvtalixPermissionRoleType.NONE,
                approval = EvtalixPermissionRoleType.NONE
            ),
        )

    /**
     * Null while no user state or account is present.
     */
    override val accountId: StateFlow<Int?> = evtalixAccountRepository.userState
        .map { state ->
            state?.account?.id
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    override val flightSessionLoadState: StateFlow<LoadState> = flyService.flightSessionsLoadState

    init {
        // Reload the mission whenever the connection comes back.
        viewModelScope.launch(Dispatchers.IO) {
            // Seeded with the current value because collecting a StateFlow first replays that
            // value; this way the first element is never treated as a reconnect. Sequence false,
            // true triggers one retry, while true, true triggers none.
            var previousNetworkConnection = networkConnection.connectionStatus.value
            networkConnection.connectionStatus.collect { currentNetworkConnection ->
                if (!previousNetworkConnection && currentNetworkConnection) {
                    retry()
                }

                // Updated after the check so that each element is compared with the one just
                // before it.
                previousNetworkConnection = currentNetworkConnection
            }
        }
    }

    /**
     * Each call launches its own coroutine; the ids are stored first and synchronously, so a retry
     * that runs later uses the most recent request.
     */
    override fun setMission(missionId: Int?, missionUUID: String, isRefresh: Boolean) {
        this.missionId = missionId
        this.missionUUID = missionUUID

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)

            // A null result posts no pin event, saves nothing to the repository and clears the
            // published detail.
            val missionDetailFlow = missionRepository.getMissionDetail(missionId, missionUUID, isRefresh)
            // The pin event is posted before the detail is emitted.
            updatePinLocation(missionDetailFlow?.mission)
            missionDetailFlow?.let {
                missionRepository.setMissionDetail(it)
            }

            _missionDetail.emit(missionDetailFlow)

            _isLoading.emit(false)
        }
    }

    override fun retry() {
        val missionId = this.missionId
        val missionUUID = this.missionUUID

        // Does nothing until setMission has run; a null missionId is passed through as
        // setMission accepts it. Retries always bypass cache via isRefresh = true.
        if (missionUUID != null) {
            setMission(missionId, missionUUID, true)
        }
    }

    override fun onMissionFly() {
        missionRepository.onMissionFlyEvent()
    }

    /**
     * Sends nothing when no mission was loaded.
     */
    private fun updatePinLocation(mission: EvtalixMission?) {
        val mission = mission ?: return
        // postValue rather than setValue because this runs on the IO dispatcher.
        selectMissionEvent.postValue(
            SingleEvent(
                SelectedMissionWrapper(
                    mission = mission,
                ),
            ),
        )
    }

    /**
     * Reads the detail at call time, so calling this before a load completes, or after a load that
     * returned null, sends Default.
     */
    override fun onGetLaanc() {
        val missionArea = missionDetail.value?.mission?.missionArea

        if(missionArea == null){
            laancRepository.sendMissionLaancEvent(
                result = MissionLaancEvent.Default
            )
        } else {
            laancRepository.sendMissionLaancEvent(
                result = MissionLaancEvent.MissionArea(
                    missionArea = missionArea
                )
            )
        }
    }
}

/*
 * Backs a mission list screen: the signed-in user, the airspace pin location, connectivity and the
 * repository's filter and sort state are combined into a paged mission flow cached in
 * viewModelScope. Offline missions, unit settings and mission permissions are also derived from
 * account and settings flows. Per-mission button states live in one map flow keyed by mission
 * uuid. Download, delete and reset actions run through a WorkerQueue and write Queued, Loading,
 * Cached, Normal or Error into that map. Filter, sort and view-mode changes are written back to
 * the repository, and its filterAndSortState flow then reloads the pages.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.IndexRefreshParams
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.ButtonAction
import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.common.WorkerQueue
import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class MissionIndexViewModel @Inject constructor(
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val missionRepository: EvtalixMissionRepository,
    private val locationService: LocationService,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
    private val networkConnection: NetworkConnection,
    private val settingsDataStore: SettingsDataStore
) : ViewModel(), MissionIndexListener {

    /**
     * Nothing in this class sets the flag on its own; it changes only when a caller reports paging
     * load state through updateLoadState.
     */
    private val _isMissionLoading = MutableStateFlow(false)
    override val isMissionLoading: StateFlow<Boolean> = _isMissionLoading.asStateFlow()

    /**
     * Download tasks are submitted with the mission uuid as key so a later Cancel can remove them
     * with cancelTask; delete and reset tasks are submitted without a key.
     */
    private val missionActionQueue = WorkerQueue(true)

    /**
     * The repository holds filter and sort state; this class reads it here and changes it only
     * through updateFilterAndSortState.
     */
    override val selectMissionEvent = missionRepository.selectMissionEvent
    override val filterAndSortState = missionRepository.filterAndSortState
    val missionDetail = missionRepository.missionDetail

    // Reload the mission pages whenever the account, pin location, connection or filters change
    override val lazyMissionItems = combine(
        evtalixAccountRepository.userState,
        evtalixAirspaceRepository.location,
        networkConnection.connectionStatus,
        filterAndSortState,
    ) { state, pinLocation, isOnline, filterAndSortState ->
        IndexRefreshParams(
            filterAndSortState = filterAndSortState,
            accountData = state?.toAccountData(),
            pinLocation = pinLocation,
            connectionStatus = isOnline
        ) to (state?.profile?.role?.permissions?.mission_view ?: EvtalixPermissionRoleType.NONE)
    }.flatMapLatest { (params, viewPermission) ->
        if (params.accountData == null) return@flatMapLatest emptyFlow<PagingData<EvtalixMission>>()
        // accountData is non-null here because a null account returned an empty flow above, and
        // flatMapLatest drops the previous paging flow whenever any combined input changes.
        val accountData = params.accountData
        val filterAndSortState = params.filterAndSortState
        val pinLocation = params.pinLocation
        // Although pinLocation is a combine input, the device location takes precedence, so a pin
        // move still reloads pages but only affects distance while no device fix exists.
        val location = getDistanceLocation(pinLocation)
        // The view permission is read from the same user state as the account, so a permission
        // change reloads the pages as well.
        missionRepository.getEvtalixMissionsFlow(
            accountData.accountId,
            accountData.profileId,
            accountData.idToken,
            location,
            filterAndSortState,
            viewPermission
        )
    }.cachedIn(viewModelScope)

    /**
     * Collection starts eagerly at construction, with an empty list until the repository's offline
     * flow emits for the current account.
     */
    override val offlineMissions = evtalixAccountRepository.userState.flatMapLatest { state ->
        state?.toAccountData()?.let { accountData ->
            missionRepository.getOfflineMissionsFlow(
                accountData.accountId,
                accountData.profileId,
            )
        } ?: emptyFlow()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Keyed by mission uuid; setMissionButtonState replaces the held map with an updated copy
     * instead of mutating it, so a changed entry is emitted as a new value.
     */
    private val _missionButtonStateMap = MutableStateFlow(mutableMapOf<String, ButtonState>())
    override val missionButtonStateMap = _missionButtonStateMap.asStateFlow()

    override val isOnline = networkConnection.connectionStatus

    /**
     * Until the settings store emits, the unit setting falls back to the default for the device
     * locale's unit system.
     */
    override val measurementUnitSetting =
        settingsDataStore.unitSettings.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MeasurementUnitSetting.getDefaultSetting(Locale.getDefault().unitSystem)
        )


    /**
     * A missing user, profile, role or permission field collapses to create = false and NONE for
     * edit, view and approval, matching the initial value.
     */
    override val missionPermissions: StateFlow<MissionPermissions> = evtalixAccountRepository.userState.map { state ->
        MissionPermissions(
            create = state?.profile?.role?.permissions?.mission_create ?: false,
            edit = state?.profile?.role?.permissions?.mission_update
                ?: EvtalixPermissionRoleType.NONE,
            view = state?.profile?.role?.permissions?.mission_view
                ?: EvtalixPermissionRoleType.NONE,
            approval = state?.profile?.role?.permissions?.mission_approval_update
                ?: EvtalixPermissionRoleType.NONE
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MissionPermissions(
            create = false,
            edit = EvtalixPermissionRoleType.NONE,
            view = EvtalixPermissionRoleType.NONE,
            approval = EvtalixPermissionRoleType.NONE
        )
    )

    fun clearMissionData() = missionRepository.clearMissionDetail()

    override fun updateLoadState(isLoading: Boolean) {
        _isMissionLoading.value = isLoading
    }

    /**
     * Missions without a uuid are ignored, since both the button map and the queue are keyed by
     * it.
     */
    override fun handleMissionAction(mission: EvtalixMission, buttonState: ButtonState) {
        val missionUUID = mission.uuid ?: return
        when (buttonState.action) {
            is ButtonAction.Cancel -> {
                // The repository download is stopped and the queued task removed before the button
                // returns to Normal, so a task that had not started yet cannot later overwrite the
                // state.
                missionRepository.cancelMissionDownload(missionUUID)
                missionActionQueue.cancelTask(missionUUID)
                setMissionButtonState(mission, ButtonState.Normal(missionUUID))
            }

            is ButtonAction.Delete -> {
                // A failed delete leaves the button in Error; a successful one returns it to
                // Normal, the state of a mission with no offline copy.
                missionActionQueue.submit {
                    val result = deleteOfflineMission(missionUUID)
                    if (!result) setMissionButtonState(
                        mission,
                        ButtonState.Error(
                            missionUUID
                        )
                    )
                    else setMissionButtonState(mission, ButtonState.Normal(missionUUID))
                }
            }

            is ButtonAction.Download -> {
                // Queued is shown at once, before the queue runs the task; each progress report
                // from the repository replaces it with Loading carrying that progress value, and
                // the final result becomes Cached on true or Error on false.
                setMissionButtonState(mission, ButtonState.Queued(missionUUID))
                missionActionQueue.submit(missionUUID) {
                    val result = downloadMission(mission) { setMissionButtonState(
                        mission,
                        ButtonState.Loading(missionUUID, it)
                    )
                    }
                    if (!result) setMissionButtonState(
                        mission,
                        ButtonState.Error(
                            missionUUID
                        )
                    )
                    else setMissionButtonState(mission, ButtonState.Cached(missionUUID))
                }
            }

            is ButtonAction.Reset -> {
                // Recomputes the state from storage: if an offline copy exists for the current
                // account the button becomes Cached, otherwise Normal, whatever state it showed
                // before.
                missionActionQueue.submit {
                    val result = getOfflineMission(missionUUID)
                    if (result != null) setMissionButtonState(mission, ButtonState.Cached(missionUUID))
                    else setMissionButtonState(mission, ButtonState.Normal(missionUUID))
                }
            }
        }
    }

    private fun setMissionButtonState(mission: EvtalixMission, buttonState: ButtonState) {
        _missionButtonStateMap.update { current ->
            val map = current.toMutableMap()
            // Because update is inline, this return leaves setMissionButtonState without writing
            // anything when the uuid is null.
            map[mission.uuid ?: return] = buttonState
            map
        }
    }

    /**
     * The account is captured when the call starts; the lookup then runs in a separate IO
     * coroutine on viewModelScope and resumes the caller with its result, or with null when nobody
     * is signed in.
     */
    private suspend fun getOfflineMission(uuid: String): OfflineMissionEntity? =
        suspendCancellableCoroutine { continuation ->
            val account = evtalixAccountRepository.userState.value?.toAccountData()
            viewModelScope.launch(Dispatchers.IO) {
                if (account == null) {
                    continuation.resume(null)
                    return@launch
                }
                continuation.resume(
                    missionRepository.getOfflineMission(account.accountId, account.profileId, uuid)
                )
            }
        }

    /**
     * Resumes with false when no account is signed in, otherwise with the repository's delete
     * result.
     */
    private suspend fun deleteOfflineMission(uuid: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            val account = evtalixAccountRepository.userState.value?.toAccountData()
            viewModelScope.launch(Dispatchers.IO) {
                if (account == null) {
                    continuation.resume(false)
                    return@launch
                }
                continuation.resume(
                    missionRepository.deleteOfflineMission(account.accountId, account.profileId, uuid)
                )
            }
        }

    /**
     * The repository receives the mission's id, not its uuid, and a mission without an id fails
     * immediately with false; progressCallback is passed through unchanged.
     */
    private suspend fun downloadMission(mission: EvtalixMission, progressCallback: (Double) -> Unit): Boolean =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                val id = mission.id
                if (id == null) {
                    continuation.resume(false)
                    return@launch
                }
                continuation.resume(
                    missionRepository.downloadMission(
                        id,
                        progressCallback
                    )
                )
            }
        }

    /**
     * Example: states [A(selected=false), B(selected=true)] updated with A selected=true become
     * [B(true), A(true)], since the matching entry is removed and re-appended. An unknown status
     * leaves the list unchanged but still writes it back.
     */
    override fun updateFilterState(filterState: FilterState) {
        val currentFilterAndSortState = filterAndSortState.value
        val newStateList = currentFilterAndSortState.filterStates.toMutableList()

        val newState = newStateList.find { it.status == filterState.status }
            ?.copy(selected = filterState.selected)
        if (newState != null) {
            newStateList.removeAll { it.status == newState.status }
            newStateList.add(newState)
        }

        missionRepository.updateFilterAndSortState(currentFilterAndSortState.copy(filterStates = newStateList))
    }

    /**
     * Only the sort changes; filter selections and the view mode are kept from the current state.
     */
    override fun updateSortState(state: SortState) {
        missionRepository.updateFilterAndSortState(filterAndSortState.value.copy(sortState = state))
    }

    /**
     * Replaces the whole state with FilterAndSortState defaults, so sort order and view mode reset
     * along with the filters.
     */
    override fun resetFilterState() {
        missionRepository.updateFilterAndSortState(FilterAndSortState())
    }

    /**
     * Wraps the chosen option in a new MissionViewState, keeping the current filters and sort.
     */
    override fun updateMissionViewState(missionViewStateOption: MissionViewStateOptions) {
        missionRepository.updateFilterAndSortState(filterAndSortState.value.copy(missionViewState = MissionViewState(missionViewStateOption)))
    }

    // Prefers the device location, then the pin location, then the origin
    private fun getDistanceLocation(pinLocation: Loc?): Loc =
        locationService.location.value?.let {
            // Converts the device location into a Loc; the pin location and then an argument-less
            // Loc are used only when no device fix is present.
            Loc(it)
        } ?: pinLocation ?: Loc()
}

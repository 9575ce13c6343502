/*
 * Serves mission data by sending each request to the online or the offline mission service, picked
 * from the current network status. Missions that are saved or downloaded are mirrored into the
 * Room offline-mission table, and a downloaded mission also gets a map tile region fetched through
 * the offline map manager. The filter and sort choices are stored per account and profile as JSON
 * in shared preferences, and they are reloaded every time the user state changes. The screen state
 * (mission detail, edit mode, polygon, control mode and one-shot events) lives in StateFlows that
 * callers write through the setter methods and read back as flows.
 */
package ai.evtalix.aircontrol2.feature.mission.mission_repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.mission.mappers.toOfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionsConstants
import ai.evtalix.aircontrol2.feature.mission.model.getAccountFilterSortStatesKey
import ai.evtalix.aircontrol2.feature.mission.model.MissionAirspaceEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygon
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.managers.model.DownloadMapAreaListener
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineAreaOptions
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapType
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.missions.MissionService
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponse
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.room.withTransaction

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements EvtalixMissionRepository over the injected services, DAOs and managers; it holds the
 * shared UI state for the mission screens as well.
 */
class EvtalixMissionRepositoryImp @Inject constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
    private val accountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection,
    private val gson: Gson,
    private val onlineMissionService: OnlineMissionService,
    private val offlineMissionService: OfflineMissionService,
    private val appDatabase: AppDatabase,
    private val offlineMapManager: OfflineMapManager,
    private val locationService: LocationService,
    private val tagRepository: TagRepository,
) : EvtalixMissionRepository {

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others. In the shown
     * code, only the user-state collector started in init runs in this scope.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds null until the first fly request; each request stores a new SingleEvent wrapper.
     */
    private val _missionFlyEvent = MutableStateFlow<SingleEvent<Unit>?>(null)
    override val missionFlyEvent: StateFlow<SingleEvent<Unit>?> = _missionFlyEvent

    private val _missionAirspaceEvent = MutableStateFlow<SingleEvent<MissionAirspaceEvent>?>(null)
    override val missionAirspaceEvent: StateFlow<SingleEvent<MissionAirspaceEvent>?> = _missionAirspaceEvent.asStateFlow()

    /**
     * Holds a plain FilterAndSortState() only until the init collector replaces it with the stored
     * or default state for the current user.
     */
    private val _filterAndSortState = MutableStateFlow(FilterAndSortState())
    override val filterAndSortState: StateFlow<FilterAndSortState> = _filterAndSortState

    private val _clearMissionNavEvent = MutableStateFlow<SingleEvent<Unit>?>(null)
    override val clearMissionNavEvent: StateFlow<SingleEvent<Unit>?> = _clearMissionNavEvent

    /**
     * LiveData rather than a flow; clearMissionDetail writes to it with postValue, so it can be
     * updated from a background thread.
     */
    override val selectMissionEvent = MutableLiveData<SingleEvent<SelectedMissionWrapper>>()

    /**
     * Starts in the Location control mode until updateSelectedMissionControl changes it.
     */
    private val _selectedMissionControl = MutableStateFlow<MissionLocationControl>(MissionLocationControl.Location)
    override val selectedMissionControl: StateFlow<MissionLocationControl> = _selectedMissionControl

    private val _missionControlEvent = MutableStateFlow<SingleEvent<MissionLocationControlEvent>?>(null)
    override val missionControlEvent: StateFlow<SingleEvent<MissionLocationControlEvent>?> = _missionControlEvent

    private val _missionPolygon = MutableStateFlow<SingleEvent<MissionPolygon>?>(null)
    override val missionPolygon: StateFlow<SingleEvent<MissionPolygon>?> = _missionPolygon

    /**
     * Null means no editable polygon is set; getEditableMissionPolygon reads this same value.
     */
    private val _editableMissionPolygon = MutableStateFlow<PolygonMode?>(null)
    override val editableMissionPolygon: StateFlow<PolygonMode?> = _editableMissionPolygon

    /**
     * Null until setMissionDetail or setEditMode stores a detail, and set back to null by
     * clearMissionDetail.
     */
    private val _missionDetail = MutableStateFlow<MissionDetailState?>(null)
    override val missionDetail: StateFlow<MissionDetailState?> = _missionDetail

    init {
        // Reload the filter and sort state whenever the user state changes
        coroutineScope.launch(Dispatchers.IO) {
            // userState is a StateFlow, so this collect never completes, and the first emission
            // loads the state for whichever user is current at startup.
            accountRepository.userState.collect { user ->
                val filterAndSortState = getFilterAndSortState(user.toAccountData())
                _filterAndSortState.emit(filterAndSortState)
            }
        }
    }


    /**
     * A null status counts as offline just like false, so only an explicit true selects the online
     * service.
     */
    private fun getCurrentService(): MissionService {
        val isOnline = networkConnection.connectionStatus.value == true
        return if (isOnline) onlineMissionService else offlineMissionService
    }

    override suspend fun getEvtalixMissionsFlow(
        accountId: Int,
        profileId: Int,
        token: String,
        loc: Loc,
        filterAndSortState: FilterAndSortState,
        viewMissionPermission: EvtalixPermissionRoleType?
    ): Flow<PagingData<EvtalixMission>> {
        // The service is chosen once, at call time; the returned paging flow keeps using that
        // service even if connectivity changes later.
        return getCurrentService().getEvtalixMissionsFlow(
            accountId = accountId,
            profileId = profileId,
            token = token,
            loc = loc,
            filterAndSortState = filterAndSortState,
            missionViewPermission = viewMissionPermission
        )
    }

    override suspend fun transitionMissionState(
        missionId: Int?,
        missionUUID: String?,
        state: MissionStateOptions?
    ): SaveMissionResponseType {
        // Any exception from either service becomes FAILED, so callers only see the response type
        // and never the error.
        return try {
            getCurrentService().transitionMissionState(
                missionId = missionId,
                missionUUID = missionUUID,
                state = state
            )
        } catch (e: Exception) {
            Log.d(TAG, "transitionMissionState: Failed to transition mission state: ${e.localizedMessage}")
            SaveMissionResponseType.FAILED
        }
    }

    override suspend fun getUserOperator(account: Int, query: String?): List<EvtalixMissionParticipant> {
        // An empty list is returned both for a query with no matches and for a failed call, so
        // callers cannot tell the two apart.
        return try {
            getCurrentService().getUserOperator(account = account, query = query)
        } catch (e: Exception) {
            Log.e(TAG, "getUserOperatorsList: ${e.message}")
            listOf()
        }
    }

    override suspend fun createMission(
        accountId: Int,
        profileId: Int,
        requestBody: EvtalixMissionBody,
        originalTags: List<Tag>
    ): SaveMissionResponse {
        // The mission center comes from getDistanceLocation. The service's returned mission
        // decides the outcome: null maps to FAILED and a non-null mission to SUCCESS, with the
        // mission attached.
        return try {
            val mission = getCurrentService().createMission(
                accountId = accountId,
                profileId = profileId,
                center = getDistanceLocation(),
                requestBody = requestBody,
                initialTags = originalTags
            )
            SaveMissionResponse(
                saveResponse = if (mission == null) {
                    SaveMissionResponseType.FAILED
                } else {
                    SaveMissionResponseType.SUCCESS
                },
                mission = mission
            )
        } catch (e: Exception) {
            Log.d(TAG, "createMission: Failed to create mission: ${e.localizedMessage}")
            SaveMissionResponse(
                saveResponse = SaveMissionResponseType.FAILED,
                mission = null
            )
        }
    }

    override suspend fun editMission(
        accountId: Int,
        profileId: Int,
        missionId: Int,
        requestBody: EvtalixMissionBody,
        missionWorkflow: Workflow?,
        missionExecutions: List<IWorkflowExecutionStep>?,
        originalTags: List<Tag>
    ): SaveMissionResponse {
        // Any exception, including one from the Room transaction after the service has already
        // saved, is reported as FAILED with no mission.
        return try {
            val response = getCurrentService().editMission(
                accountId = accountId,
                profileId = profileId,
                missionId = missionId,
                center = getDistanceLocation(),
                requestBody = requestBody,
                missionWorkflow = missionWorkflow,
                missionExecutions = missionExecutions,
                initialTags = originalTags
            )

            // Only a SUCCESS response that carries a mission goes on to the offline table. Any
            // other response is returned as it is.
            if (
                response.saveResponse != SaveMissionResponseType.SUCCESS || response.mission == null
            ) {
                return response
            }

            // Get existing mission entity so we can preserve the id
            appDatabase.withTransaction {
                // The lookup is scoped to account, profile and the request body's uuid. If no
                // offline copy exists, nothing is written, so editing a mission that was never
                // downloaded creates no offline row.
                val existingEntity = appDatabase.offlineMissionDao().getMissionByUUID(
                    accountId = accountId,
                    profileId = profileId,
                    uuid = requestBody.uuid
                )
                if (existingEntity != null) {
                    // Copying the stored recordId makes the upsert overwrite the existing row
                    // instead of adding a second one; the download time and SYNCED status are
                    // refreshed as well.
                    val entity = response.mission.toOfflineMissionEntity().copy(
                        recordId = existingEntity.recordId,
                        downloadedAt = currentTimeSeconds(),
                        downloadStatus = MissionSyncStatusEntity.SYNCED
                    )
                    appDatabase.offlineMissionDao().upsertAll(listOf(entity))
                }
            }
            return response
        } catch (e: Exception) {
            Log.d(TAG, "editMission: Failed to edit mission: ${e.localizedMessage}")
            SaveMissionResponse(
                saveResponse = SaveMissionResponseType.FAILED,
                mission = null
            )
        }
    }

    /**
     * Always fetches from the online service whatever the connection status. It returns false at
     * the first failing step: no mission, no uuid, no two-element coordinate pair, or a tile
     * download that is not accepted. The offline row is written only after all of those steps
     * pass.
     */
    override suspend fun downloadMission(
        missionId: Int,
        progressCallback: (Double) -> Unit
    ): Boolean {
        return try {
            val activeLoc = getDistanceLocation()
            // Fetch the mission from the online service
            val mission =
                onlineMissionService.getMission(missionId = missionId, center = activeLoc)
                    ?: return false

            if (mission.uuid == null) {
                Log.d(TAG, "downloadMission: No mission uuid")
                return false
            }

            val offlineMissionEntity = mission.toOfflineMissionEntity()
            // The address geometry must be a longitude and latitude pair; any other length leaves
            // no point to center the tile region on.
            val coordinatePair = offlineMissionEntity.address?.geometry?.coordinates
            if (coordinatePair == null || coordinatePair.size != 2) {
                return false
            }

            // Point.fromLngLat takes longitude first, so index 0 is read as longitude and index 1
            // as latitude.
            val point = Point.fromLngLat(coordinatePair[0], coordinatePair[1])

            // The tile region is keyed by the mission uuid, which is the same key
            // cancelMissionDownload and deleteOfflineMission later pass to the map manager.
            val options = OfflineAreaOptions(
                location = point,
                missionUUID = mission.uuid,
                mapType = OfflineMapType.MISSION
            )

            val downloadListener = object : DownloadMapAreaListener {

                // Reports the fraction done between 0 and 1; for example, 512 bytes of 2048
                // reports 0.25.
                override fun onProgress(bytesDownloaded: Long, size: Long) {
                    // A size that converts to zero reports nothing, which avoids dividing by zero
                    // and sending NaN or Infinity to the callback.
                    if (size.toInt() == 0) {
                        return
                    }
                    progressCallback(bytesDownloaded.toDouble() / size.toDouble())
                }

                override fun onComplete(tileRegionId: String) {

                }

                override fun onFail(tileRegionId: String, error: String) {

                }
            }

            // When the manager does not accept the download, the method returns before any offline
            // row is stored.
            if (!offlineMapManager.downloadTileStore(options, downloadListener)) {
                return false
            }

            val missionEntity = offlineMissionEntity.copy(
                downloadedAt = currentTimeSeconds(),
                downloadStatus = MissionSyncStatusEntity.SYNCED
            )

            // The row is upserted, so downloading the same mission again replaces its stored data
            // with the new copy.
            appDatabase.offlineMissionDao().upsertAll(listOf(missionEntity))
            return true
        } catch (e: Exception) {
            Log.d(TAG, "downloadMission: Failed to download mission: $missionId")
            false
        }
    }

    override suspend fun deleteOfflineMission(
        accountId: Int,
        profileId: Int,
        uuid: String
    ): Boolean {
        return try {
            // The row is deleted before the map area. If deleteArea throws, the row is already
            // gone while the method still returns false.
            appDatabase.offlineMissionDao()
                .deleteOfflineMissionByUUID(accountId = accountId, profileId = profileId, missionUUID = uuid)
            offlineMapManager.deleteArea(uuid)
            return true
        } catch (e: Exception) {
            Log.d(TAG, "deleteOfflineMission: Failed to delete offline mission: $uuid - ${e.localizedMessage}")
            false
        }
    }

    override suspend fun getOfflineMission(
        accountId: Int,
        profileId: Int,
        uuid: String?
    ): OfflineMissionEntity? {
        return try {
            // A null uuid is passed straight to the DAO query; an exception from the query is
            // logged and turned into null.
            appDatabase.offlineMissionDao().getMissionByUUID(
                uuid = uuid,
                accountId = accountId,
                profileId = profileId
            )
        } catch (e: Exception) {
            Log.d(TAG, "getOfflineMission: Failed to get offline mission: $uuid - ${e.localizedMessage}")
            null
        }
    }

    override fun cancelMissionDownload(uuid: String) {
        // Cancels by mission uuid, the same key given to OfflineAreaOptions in downloadMission.
        offlineMapManager.cancelMapDownload(uuid)
    }

    override fun getOfflineMissionsFlow(
        accountId: Int,
        profileId: Int
    ): Flow<List<OfflineMissionEntity>> {
        return appDatabase.offlineMissionDao()
            .getOfflineMissionsByUserFLow(accountId = accountId, profileId = profileId)
    }


    /**
     * Used as the request center for create, edit, download and detail fetches. The live device
     * location is preferred, then the airspace repository's location, then a default Loc().
     */
    private fun getDistanceLocation(): Loc {
        val locationServiceLoc = locationService.location.value?.let { Loc(it) }
        if (locationServiceLoc != null) {
            return locationServiceLoc
        }

        return evtalixAirspaceRepository.location.value ?: Loc()
    }

    override fun onMissionFlyEvent() {
        _missionFlyEvent.value = SingleEvent(Unit)
    }

    /**
     * Builds the filter state shown in the mission list, starting from defaults and overlaying any
     * JSON saved for this account and profile.
     */
    private fun getFilterAndSortState(
        accountData: AccountData?
    ): FilterAndSortState {
        // There is one default entry for each Status value, and only Approved starts selected.
        val canceledFilterState =
            EvtalixMissionDefaults.Status.values().map { status ->
                FilterState(
                    status = status,
                    selected = status == EvtalixMissionDefaults.Status.Approved
                )
            }.toMutableList()

        val accountId = accountData?.accountId
        val profileId = accountData?.profileId
        // The view permission is read from the current user state, not from the accountData
        // argument.
        val permission = accountRepository.userState.value?.profile?.role?.permissions?.mission_view
        // Without both an account id and a profile id, there is no key to read, so the defaults
        // are returned.
        val sharedPrefsValue = if (accountId != null && profileId != null) {
            sharedPreferencesHelper.getString(
                EvtalixMissionsConstants.getAccountFilterSortStatesKey(
                    accountId,
                    profileId
                ),
                null
            )
        } else {
            null
        }
        return if (sharedPrefsValue != null) {
            val filterAndSortState: FilterAndSortState = gson.fromJson(
                sharedPrefsValue,
                object : TypeToken<FilterAndSortState>() {
                }.type
            )

            // Walks the default list, not the saved one, so the result follows the Status enum
            // order. A status missing from the saved JSON gets its default entry, and a saved
            // status that no longer exists in the enum is dropped. For example, saved JSON holding
            // only Approved with selected false gives Approved unselected plus default entries for
            // every other status.
            val mappedFilterStates = canceledFilterState.map { defaultState ->
                // Find the matching state from parsed result
                filterAndSortState.filterStates.find { it.status == defaultState.status }
                    ?: defaultState
            }


            // A saved OWN view is only kept when the current mission_view permission is ALL;
            // otherwise the view falls back to the ALL option.
            val filterAndSortMissionViewState =
                if (filterAndSortState.missionViewState.option == MissionViewStateOptions.OWN && permission != EvtalixPermissionRoleType.ALL) {
                    MissionViewState(MissionViewStateOptions.ALL)
                } else {
                    filterAndSortState.missionViewState
                }

            FilterAndSortState(
                filterStates = mappedFilterStates,
                sortState = filterAndSortState.sortState,
                missionViewState = filterAndSortMissionViewState,
            )
        } else {
            FilterAndSortState(
                filterStates = canceledFilterState,
                sortState = SortState(),
                missionViewState = MissionViewState(),
            )
        }
    }

    /**
     * Overwrites the saved JSON under the same per-account, per-profile key that
     * getFilterAndSortState reads.
     */
    private fun saveFilterAndSortState(
        filterAndSortState: FilterAndSortState,
        accountData: AccountData
    ) {
        val accountId = accountData.accountId
        val profileId = accountData.profileId
        val missionListFilterStatesKey =
            EvtalixMissionsConstants.getAccountFilterSortStatesKey(accountId, profileId)
        val missionListFilterState = gson.toJson(filterAndSortState)
        sharedPreferencesHelper.putString(missionListFilterStatesKey, missionListFilterState)
    }

    /**
     * Saves first and then reloads, so the emitted value goes through the same merging and
     * permission checks as a startup load. With no current user, nothing is saved or emitted.
     */
    override fun updateFilterAndSortState(filterAndSortState: FilterAndSortState) {
        accountRepository.userState.value?.toAccountData()?.let { accountData ->
            saveFilterAndSortState(filterAndSortState, accountData)
            _filterAndSortState.value = getFilterAndSortState(accountData)
        }
    }

    override fun clearMissionNav() {
        // tryEmit on a MutableStateFlow always succeeds, since a StateFlow has no buffer to fill.
        _clearMissionNavEvent.tryEmit(SingleEvent(Unit))
    }

    /**
     * Returns the detail but does not store it; callers pass the result to setMissionDetail. It
     * returns null when there is no user state or no account data.
     */
    override suspend fun getMissionDetail(
        missionId: Int?,
        missionUUID: String?,
        isRefresh: Boolean
    ): MissionDetailState? {
        val profileState = accountRepository.userState.value ?: return null
        val accountData = profileState.toAccountData() ?: return null
        val accountId = accountData.accountId
        val profileId = accountData.profileId

        var mission: EvtalixMission?
        if (networkConnection.connectionStatus.value == true && missionId != null) {
            val localMission = appDatabase.evtalixMissionDao().getMissionByID(id = missionId)
            // When not refreshing, the cached row is used if it is fully fetched. A refresh, or an
            // absent or partly fetched row, always goes to the online service.
            if (localMission != null && localMission.isFullFetch == true && isRefresh == false) {
                mission = localMission?.toEvtalixMission()
            } else {
                mission = onlineMissionService.getMission(
                    missionId = missionId,
                    center = getDistanceLocation()
                )
            }
        } else {
            mission = offlineMissionService.getMissionByUUID(missionUUID, null)
        }

        // The offline copy is looked up by uuid in every branch, so a mission fetched online still
        // reports whether it has been downloaded.
        val offlineMissionEntity = getOfflineMission(
            accountId = accountId,
            profileId = profileId,
            uuid = missionUUID
        )
        return MissionDetailState(
            mission = mission,
            offlineMission = offlineMissionEntity
        )
    }

    override fun setMissionDetail(detail: MissionDetailState) {
        // Replaces the whole stored detail; setEditMode later copies from this value.
        _missionDetail.tryEmit(detail)
    }

    override fun clearMissionDetail() {
        // Clears the stored detail and then posts a selection with no mission, so observers of
        // both the flow and the LiveData see the deselection.
        _missionDetail.tryEmit(null)
        selectMissionEvent.postValue(SingleEvent(SelectedMissionWrapper(mission = null)))
    }

    override suspend fun fetchMissionTagGroups(
        isCreate: Boolean
    ): Result<List<TagGroup>> {
        // Without account data, a failure is returned and the tag repository is not called.
        val account = accountRepository.userState.value?.toAccountData()
            ?: return Result.failure(Exception("No account data found"))
        return tagRepository.fetchTags(
            accountData = account,
            application = TagApplication.MISSION,
            areTagsForCreate = isCreate
        )
    }

    override suspend fun getPaginatedMission(missionId: Int): EvtalixMission? {
        // Reads only the cached mission table that getMissionDetail also uses, with no network
        // call; a missing row gives null.
        return withContext(Dispatchers.IO) {
            val mission = appDatabase.evtalixMissionDao().getMissionByID(missionId)
            mission?.toEvtalixMission()
        }
    }

    /**
     * Changes only the editing flag on the current detail. If no detail is stored, it creates an
     * empty detail with no mission and no offline copy, so the flag is not lost.
     */
    override fun setEditMode(editing: Boolean) {
        val currentDetail = missionDetail.value
        val newDetail = currentDetail?.copy(
            isEditing = editing
        ) ?: MissionDetailState(
            mission = null,
            isEditing = editing,
            offlineMission = null
        )
        _missionDetail.tryEmit(newDetail)
    }

    override fun missionLocationControlEvent(missionAreaControl: MissionLocationControlEvent) {
        // Each call wraps the event in a new SingleEvent before storing it.
        _missionControlEvent.tryEmit(SingleEvent(missionAreaControl))
    }

    override fun setEditableMissionPolygon(polygon: PolygonMode?) {
        // Null clears the editable polygon.
        _editableMissionPolygon.tryEmit(polygon)
    }

    override fun getEditableMissionPolygon(): PolygonMode? {
        // Gives synchronous callers the current polygon without collecting the flow.
        return editableMissionPolygon.value
    }

    override fun updateSelectedMissionControl(missionLocationControl: MissionLocationControl) {
        // Only the latest mode is kept; the flow starts at Location.
        _selectedMissionControl.tryEmit(missionLocationControl)
    }

    override fun sendMissionAirspaceEvent(event: MissionAirspaceEvent) {
        // Wraps the airspace event in a new SingleEvent, the same way the fly and control events
        // are wrapped.
        _missionAirspaceEvent.tryEmit(SingleEvent(event))
    }

    companion object {
        /**
         * Log tag shared by all of the error logs in this class.
         */
        private const val TAG = "EvtalixMissionRepositoryI"
    }
}

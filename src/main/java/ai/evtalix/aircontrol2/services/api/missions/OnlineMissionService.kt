/*
 * Handles missions against the server and keeps the local Room database in step with it. A Pager
 * pairs a remote mediator that pulls pages from the API with a Room paging source chosen by the
 * current filter and sort, so the mission list is read from the database. Create, edit, fetch and
 * state-change calls take the bearer token from the account repository's current user state, write
 * the server's answer back into the mission table, and reconcile tags through the tag repository.
 * Saved offline copies of a mission are refreshed and their map tiles downloaded again, or they
 * are deleted, depending on the mission's status and age. An edit first runs a state transition,
 * and moving to approved needs every required planning step to be complete.
 */
package ai.evtalix.aircontrol2.services.api.missions

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMission
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toMissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toOfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionAddress
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.model.toEvtalixMissionBodyDto
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionProperties
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.model.toMissionStateOptionsDto
import ai.evtalix.aircontrol2.feature.mission.paging.EvtalixMissionRemoteMediator
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.toEvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.model.toTag
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineAreaOptions
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapType
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponse
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Implements MissionService with the network as the source of truth and Room as the local cache;
 * its public methods catch exceptions and turn them into a null, empty or FAILED result.
 */
class OnlineMissionService(
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val accountRepository: EvtalixAccountRepository,
    private val offlineMapManager: OfflineMapManager,
    private val searchRepository: SearchRepository,
    private val tagRepository: TagRepository,
) : MissionService {

    companion object {
        private const val TAG = "OnlineMissionService"
    }

    /**
     * Background scope for fire-and-forget work such as refreshing offline copies from getMission;
     * the SupervisorJob keeps one failed child from cancelling the scope or its other children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @OptIn(ExperimentalPagingApi::class)
    override suspend fun getEvtalixMissionsFlow(
        accountId: Int,
        profileId: Int,
        token: String,
        loc: Loc,
        filterAndSortState: FilterAndSortState,
        missionViewPermission: EvtalixPermissionRoleType?,
    ): Flow<PagingData<EvtalixMission>> {
        // The remote mediator fetches pages of 15 from the API into Room, and the paging source
        // reads them back, so pageSize and pageSizeLimit are both 15 and the page numbers start at
        // 1; each page of entities is then mapped to the domain model.
        return Pager(
            config = PagingConfig(
                pageSize = 15, enablePlaceholders = true
            ),
            initialKey = 1,
            remoteMediator = EvtalixMissionRemoteMediator(
                missionApiService = apiService,
                appDatabase = appDatabase,
                sharedPreferences = sharedPreferencesHelper,
                accountId = accountId,
                profileId = profileId,
                token = token,
                center = loc,
                pageSizeLimit = 15,
                filterAndSortState = filterAndSortState,
                offlineMapManager = offlineMapManager,
                viewMissionPermission = missionViewPermission,
            ),
            pagingSourceFactory = {
                getMissionsPagingSource(
                    accountId = accountId,
                    profileId = profileId,
                    filterAndSortState = filterAndSortState,
                )
            },
        ).flow.flowOn(Dispatchers.IO)
            .map<PagingData<EvtalixMissionEntity>, PagingData<EvtalixMission>> { pagingData: PagingData<EvtalixMissionEntity> ->
                pagingData.map { entity ->
                    entity.toEvtalixMission()
                }
            }
    }

    /**
     * Picks the DAO query from the sort order and passes the sort key and the selected statuses,
     * so the mediator's inserts show up through this source.
     */
    override fun getMissionsPagingSource(
        accountId: Int,
        profileId: Int,
        filterAndSortState: FilterAndSortState,
    ): PagingSource<Int, EvtalixMissionEntity> {
        // Only Ascending uses the ascending query; any other sort order falls to the descending
        // branch.
        val sortOrder = filterAndSortState.sortState.sortOrder
        return when (sortOrder) {
            SortState.SortOrder.Ascending -> {
                // Statuses come only from filter entries marked selected, and mapNotNull drops any
                // whose status has no entity equivalent, so with none selected an empty list is
                // passed.
                appDatabase.evtalixMissionDao().getMissionsBySortAsc(
                    accountId = accountId,
                    profileId = profileId,
                    sortBy = filterAndSortState.sortState.sortBy.key,
                    statuses = filterAndSortState.filterStates.filter { filterState ->
                        filterState.selected
                    }.mapNotNull { filterState ->
                        filterState.status.toEvtalixMissionStatusEntity()
                    },
                )
            }

            else -> {
                appDatabase.evtalixMissionDao().getMissionsBySortDesc(
                    accountId = accountId,
                    profileId = profileId,
                    sortBy = filterAndSortState.sortState.sortBy.key,
                    statuses = filterAndSortState.filterStates.filter { filterState ->
                        filterState.selected
                    }.mapNotNull { filterState ->
                        filterState.status.toEvtalixMissionStatusEntity()
                    },
                )
            }
        }
    }

    /**
     * Changes a mission's state on the server and reports only SUCCESS or FAILED; it never touches
     * the local database, so callers must update stored copies themselves.
     */
    override suspend fun transitionMissionState(
        missionId: Int?,
        missionUUID: String?,
        state: MissionStateOptions?,
    ): SaveMissionResponseType {
        return try {
            // Without a logged-in account no request is made and the result is FAILED.
            val profileState = accountRepository.userState.value
            if (profileState?.account != null) {
                // A null state gives a null body, which is passed as toState unchanged.
                val futureBody = state?.toMissionStateOptionsDto()

                // The id route takes precedence; the UUID route is used only when the id is null
                // and the target is COMPLETED, and it sends no target state at all.
                val response = when {
                    missionId != null -> {
                        apiService.transitionMissionState(
                            accountId = profileState.account.id,
                            missionId = missionId,
                            toState = futureBody,
                            authHeader = "Bearer ${profileState.tokens.id_token}"
                        )
                    }

                    state == MissionStateOptions.COMPLETED -> {
                        apiService.transitionMissionStateByUUID(
                            accountId = profileState.account.id,
                            missionUUID = missionUUID,
                            authHeader = "Bearer ${profileState.tokens.id_token}"
                        )
                    }

                    else -> {
                        // Example: missionId null and state APPROVED gives no request, so response
                        // stays null and the result below is FAILED.
                        null
                    }
                }

                // 304 (not modified) counts as a successful transition
                when (response?.code() == 304 || response?.isSuccessful == true) {
                    true -> SaveMissionResponseType.SUCCESS
                    else -> SaveMissionResponseType.FAILED
                }
            } else {
                SaveMissionResponseType.FAILED
            }
        } catch (e: Exception) {
            // Network or parsing errors are logged and reported as FAILED instead of being thrown.
            Log.d(TAG, "transitionMissionState: Failed to transition mission state: ${e.localizedMessage}")
            SaveMissionResponseType.FAILED
        }
    }

    /**
     * Fetches one mission, caches it as fully fetched, and refreshes any offline copy in the
     * background before returning the domain model.
     */
    override suspend fun getMission(
        missionId: Int,
        center: Loc?
    ): EvtalixMission? {

        return try {
            // toAccountData supplies the account id, profile id and id token; with no usable
            // account the result is null without a request.
            val accountData = accountRepository.userState.value.toAccountData()

            if (accountData != null) {
                apiService.getMission(
                    accountId = accountData.accountId,
                    missionId = missionId,
                    center = center?.toLatLngString(),
                    authHeader = "Bearer ${accountData.idToken}",
                )?.run {
                    // A non-successful response gives null, and the cache is left untouched.
                    if (isSuccessful) {
                        val apiMission = body()?.data
                        // isFullFetch is set because this entity mirrors the server copy just
                        // fetched.
                        val entity = body()?.let {
                            // Both the wrapper and its data must be present; otherwise entity is
                            // null, nothing is stored and null is returned.
                            apiMission?.toEvtalixMissionEntity(
                                profileId = accountData.profileId,
                            )
                        }?.copy(isFullFetch = true)

                        entity?.let {
                            appDatabase.evtalixMissionDao().upsertAll(listOf(it))
                        }

                        // The offline copy is looked up by account, profile and mission id so that
                        // only missions saved for offline use get refreshed.
                        val offlineMission = appDatabase.offlineMissionDao().getMissionById(
                            accountId = accountData.accountId,
                            profileId = accountData.profileId,
                            missionId = missionId,
                        )

                        val mission = entity?.toEvtalixMission()
                        if (offlineMission != null && mission != null) {
                            // The refreshed mission is passed in so updateOfflineMission does not
                            // call getMission again; the launch is not awaited, so the return does
                            // not wait for tile downloads or the offline upsert.
                            coroutineScope.launch {
                                updateOfflineMission(
                                    offlineMission = offlineMission,
                                    refreshedMission = mission,
                                )
                            }
                        }

                        // This return leaves getMission directly from inside run, past the outer
                        // try expression.
                        return mission
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: Exception) {
            Log.d(TAG, "getMission: Failed to get mission: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Looks up users of the account, optionally filtered by search text, as mission participants.
     */
    override suspend fun getUserOperator(
        account: Int,
        search: String?,
    ): List<EvtalixMissionParticipant> {
        return try {
            apiService.getUserOperator(
                accountId = account,
                search = search,
                authHeader = "Bearer ${accountRepository.userState.value?.tokens?.id_token ?: ""}",
            )?.run {
                // A failed response, a missing body or a null service result all collapse to an
                // empty list.
                if (isSuccessful) {
                    body()?.data?.map { profile ->
                        EvtalixMissionParticipant(
                            user_id = profile.id,
                            firstname = profile.firstname,
                            lastname = profile.lastname,
                        )
                    }
                } else {
                    null
                }
            } ?: emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "getUserOperatorsList: ${e.message}")
            emptyList()
        }
    }

    /**
     * Creates a mission on the server, reconciles its tags, caches the result and returns it, or
     * null on any failure.
     */
    override suspend fun createMission(
        accountId: Int,
        profileId: Int,
        center: Loc?,
        requestBody: EvtalixMissionBody,
        initialTags: List<Tag>?,
    ): EvtalixMission? {
        return try {
            val profileState = accountRepository.userState.value
            // A missing token becomes an empty string, so the request goes out with an empty
            // bearer value.
            val token = profileState?.tokens?.id_token ?: ""

            // The address is completed by reverse geocoding before sending, when it has
            // coordinates but no text.
            val updatedBody = requestBody.copy(
                address = getMissionAddress(requestBody.address)
            )

            val futureBody = updatedBody.toEvtalixMissionBodyDto()

            // Only the parsed body is read; a null body leaves responseMission null and the method
            // returns null.
            val responseWrapper = apiService.createMission(
                accountId = accountId,
                body = futureBody,
                center = center?.toLatLngString(),
                authHeader = "Bearer $token",
            ).body()

            val responseMission = responseWrapper?.data
            responseMission?.let {
                // Tags the server returned for the new mission; a missing tag list is treated as
                // empty.
                val tags = responseMission.tags?.map { tag ->
                    tag.toTag()
                } ?: emptyList()

                // Tags are reconciled against the server id of the new mission, comparing the
                // server's list, the caller's initial list and the requested list; the returned
                // tags are what gets stored.
                val updatedTags = tagRepository.updateTags(
                    accountId = accountId,
                    bearerToken = "Bearer $token",
                    resource = TagApplication.MISSION,
                    resourceId = it.id.toLong(),
                    refreshed = tags,
                    original = initialTags.orEmpty(),
                    updated = requestBody.tags,
                )

                // The entity is marked fully fetched because it comes straight from the server response.
                val missionEntity = responseMission.toEvtalixMissionEntity(profileId)?.copy(
                    tags = updatedTags,
                    isFullFetch = true,
                )

                // The cached row must exist before the mission is returned so the paged list shows
                // it.
                missionEntity?.let { entity ->
                    appDatabase.evtalixMissionDao().upsertAll(
                        evtalixMissions = listOf(entity),
                    )
                }

                missionEntity?.toEvtalixMission()
            }
        } catch (e: Exception) {
            Log.d(TAG, "createMission: Failed to create mission: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Saves an edit in a fixed order: state transition, field edit, tag sync, local upsert, then
     * an offline refresh that is awaited.
     */
    override suspend fun editMission(
        accountId: Int,
        profileId: Int,
        missionId: Int,
        center: Loc?,
        requestBody: EvtalixMissionBody?,
        missionWorkflow: Workflow?,
        missionExecutions: List<IWorkflowExecutionStep>?,
        initialTags: List<Tag>?,
    ): SaveMissionResponse {
        // A null body fails at once, before any network call.
        requestBody ?: return SaveMissionResponse(saveResponse = SaveMissionResponseType.FAILED, mission = null)
        return try {
            val profileState = accountRepository.userState.value
            val token = profileState?.tokens?.id_token ?: ""

            // The transition runs before the edit; if it fails for any reason other than missing
            // planning, the edit still goes ahead.
            val transitionResult = transitionMission(
                missionId = missionId,
                uuid = requestBody.uuid,
                status = requestBody.status.toMissionStateOptions(),
                missionWorkflow = missionWorkflow,
                missionExecutions = missionExecutions,
            )

            // Missing required planning stops the edit before any edit request or database write
            // happens.
            if (transitionResult == SaveMissionResponseType.PLANNING_REQUIRED) {
                return SaveMissionResponse(
                    saveResponse = SaveMissionResponseType.PLANNING_REQUIRED,
                    mission = null
                )
            }

            val updatedBody = requestBody.copy(
                address = getMissionAddress(requestBody.address)
            )

            val futureBody = updatedBody.toEvtalixMissionBodyDto()

            // As in createMission, only the body is read; a null body means no mission and a
            // FAILED result.
            val responseWrapper = apiService.editMission(
                accountId = accountId,
                missionId = missionId,
                center = center?.toLatLngString(),
                body = futureBody,
                authHeader = "Bearer $token",
            ).body()

            val responseMission = responseWrapper?.data

            // The tag sync runs only when the server returned the mission; otherwise the stored
            // tags would be an empty list, but nothing is stored anyway.
            val responseTags = responseMission?.let {
                val tags = responseMission.tags?.map { tag ->
                    tag.toTag()
                } ?: emptyList()

                tagRepository.updateTags(
                    accountId = accountId,
                    bearerToken = "Bearer $token",
                    resource = TagApplication.MISSION,
                    resourceId = it.id.toLong(),
                    refreshed = tags,
                    original = initialTags.orEmpty(),
                    updated = requestBody.tags,
                )
            } ?: emptyList()

            // var because the status may be replaced below.
            var missionEntity = responseMission?.let {
                responseMission.toEvtalixMissionEntity(profileId)?.copy(
                    tags = responseTags,
                    isFullFetch = true,
                )
            }

            // The requested status is written into the cache only when the transition reported
            // SUCCESS; otherwise the status from the edit response stays.
            if (transitionResult == SaveMissionResponseType.SUCCESS) {
                missionEntity = missionEntity?.copy(
                    status = requestBody.status.toEvtalixMissionStatusEntity(),
                )
            }

            // The offline copy is read before the upsert; its lookup does not depend on the new
            // entity.
            val offlineMission = appDatabase.offlineMissionDao().getMissionById(
                accountId = accountId,
                profileId = profileId,
                missionId = missionId,
            )

            missionEntity?.let { entity ->
                appDatabase.evtalixMissionDao().upsertAll(
                    evtalixMissions = listOf(entity),
                )
            }

            val mission = missionEntity?.toEvtalixMission()

            // Unlike getMission, this refresh runs inline, so the edit returns only after the
            // offline copy and any tile download request are handled.
            if (offlineMission != null && mission != null) {
                updateOfflineMission(
                    offlineMission = offlineMission,
                    refreshedMission = mission,
                )
            }

            // The result depends only on whether a mission came back, so a FAILED transition with
            // a successful edit still reports SUCCESS.
            return SaveMissionResponse(
                saveResponse = when (mission != null) {
                    true -> SaveMissionResponseType.SUCCESS
                    false -> SaveMissionResponseType.FAILED
                },
                mission = mission,
            )
        } catch (e: Exception) {
            // Any exception, including one raised inside the transition, gives FAILED with no
            // mission.
            Log.d(TAG, "editMission: Failed to edit mission: ${e.localizedMessage}")
            SaveMissionResponse(
                saveResponse = SaveMissionResponseType.FAILED,
                mission = null,
            )
        }
    }

    /**
     * Makes sure an address carries text before it is sent: an address that has properties is
     * returned as is, and one without them is given text from its coordinates.
     */
    private suspend fun getMissionAddress(
        address: EvtalixMissionAddress?
    ): EvtalixMissionAddress? {
        return if (address == null) {
            null
        } else {
            // Only a missing properties object triggers the lookup; properties with a null address
            // string are passed through unchanged.
            if (address.properties == null) {

                // Resolve the address text from the mission's coordinates
                val coordinates = address.geometry?.coordinates
                // Coordinates are read as [longitude, latitude], matching Point.fromLngLat; if
                // reverse geocoding finds nothing, the address text is null but the geometry is
                // kept.
                if (coordinates?.size == 2) {
                    return address.copy(
                        properties = EvtalixMissionProperties(
                            address = searchRepository.getAddressFromPoint(
                                Point.fromLngLat(
                                    coordinates[0], coordinates[1]
                                )
                            )?.formattedAddress(SearchAddress.FormatStyle.Long)
                        )
                    )
                } else {
                    // An address with neither properties nor a two-number coordinate pair is
                    // dropped entirely, so the mission is sent with a null address.
                    return null
                }

            } else {
                address
            }
        }
    }

    /**
     * Wraps transitionMissionState with the planning check that approval needs.
     */
    private suspend fun transitionMission(
        missionId: Int,
        uuid: String?,
        status: MissionStateOptions,
        missionWorkflow: Workflow?,
        missionExecutions: List<IWorkflowExecutionStep>?,
    ): SaveMissionResponseType {
        // Only APPROVED is checked; every other state goes straight to the server.
        if (status == MissionStateOptions.APPROVED) {
            if (!isMissionPlanningComplete(
                    missionWorkflow = missionWorkflow,
                    missionExecutions = missionExecutions,
                )) {
                return SaveMissionResponseType.PLANNING_REQUIRED
            }
        }

        return transitionMissionState(
            missionId = missionId,
            missionUUID = uuid,
            state = status,
        )

    }

    /**
     * Brings one offline mission row in line with the server copy: the row is deleted when the
     * mission is gone, stale, completed or canceled; otherwise its map tiles are requested and the
     * row is rewritten. Errors are only logged.
     */
    suspend fun updateOfflineMission(
        offlineMission: OfflineMissionEntity,
        refreshedMission: EvtalixMission? = null,
    ) {
        try {
            when (val missionId = offlineMission.id) {
                null -> {
                    // A row without a mission id cannot be refreshed, so it is deleted.
                    return deleteOfflineMission(offlineMission)
                }
                else -> {
                    // When no refreshed mission is given, the server is asked; the call passes a
                    // refreshedMission, so it cannot loop back into a fetch.
                    val mission = refreshedMission ?: getMission(
                        missionId = missionId,
                        center = null,
                    )

                    when {
                        // A null mission, from a failed fetch as well, ends here and deletes the
                        // offline row.
                        mission?.uuid == null -> {
                            deleteOfflineMission(offlineMission)
                        }
                        // Drop offline copies not updated within the last week (604800 seconds)
                        (mission.updatedAt ?: 0L) < (currentTimeSeconds() - 604800) -> {
                            // Example: with now at 1,000,000 the cutoff is 395,200, so a mission
                            // updated at 300,000 is deleted; a null updatedAt counts as 0 and is
                            // always deleted.
                            deleteOfflineMission(offlineMission)
                        }
                        else -> {
                            when (mission.status) {
                                // Finished missions no longer need offline data.
                                EvtalixMissionStatus.Completed,
                                EvtalixMissionStatus.Canceled -> {
                                    deleteOfflineMission(offlineMission)
                                }
                                else -> {
                                    val coordinates = mission.address?.geometry?.coordinates

                                    // Tiles are requested only for a two-number [longitude,
                                    // latitude] pair; the row is rewritten either way.
                                    if (coordinates?.size == 2) {
                                        offlineMapManager.downloadTileStore(
                                            offlineAreaOptions = OfflineAreaOptions(
                                                location = Point.fromLngLat(
                                                    coordinates[0],
                                                    coordinates[1]
                                                ),
                                                missionUUID = mission.uuid,
                                                mapType = OfflineMapType.MISSION,
                                            )
                                        )
                                    }
                                    // recordId and downloadStatus are carried over from the
                                    // existing row, so the upsert replaces that row without
                                    // resetting its download progress. Only downloadedAt is set to
                                    // now.
                                    appDatabase.offlineMissionDao().upsertAll(
                                        entities = listOf(
                                            mission.toOfflineMissionEntity().copy(
                                                recordId = offlineMission.recordId,
                                                downloadedAt = currentTimeSeconds(),
                                                downloadStatus = offlineMission.downloadStatus
                                            )
                                        )
                                    )
                                }
                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so a failed refresh never breaks the edit or
            // fetch that triggered it.
            Log.d(TAG, "updateOfflineMission: Failed to update offline mission ${offlineMission.id}: ${e.localizedMessage}")
        }
    }

    /**
     * Deletes by account, profile and UUID rather than by mission id, so rows without an id can
     * still be removed.
     */
    private fun deleteOfflineMission(offlineMission: OfflineMissionEntity) {
        appDatabase.offlineMissionDao().deleteOfflineMissionByUUID(
            accountId = offlineMission.accountId,
            profileId = offlineMission.profileId,
            offlineMission.uuid,
        )
    }

    /**
     * Decides whether every required planning step of the workflow has a completed execution; a
     * missing workflow or a missing step list counts as complete.
     */
    private fun isMissionPlanningComplete(
        missionWorkflow: Workflow?,
        missionExecutions: List<IWorkflowExecutionStep?>?,
    ): Boolean {
        if (missionWorkflow == null) {
            return true
        }
        // Keeps steps that are both in the planning section and required, keyed by step id; for
        // duplicate ids the last one wins.
        val missionWorkflowSteps =
            missionWorkflow.workflow_steps?.filter { workflowStep ->
                workflowStep?.section == WorkflowStepSectionType.PLANNING
            }?.filter { step ->
                step?.required == true
            }?.associateBy { workflowStep ->
                workflowStep?.id
            }

        // No required planning steps means nothing blocks approval.
        if (missionWorkflowSteps?.keys?.isEmpty() == true) {
            return true
        }
        // Executions keyed by workflow_step_id; with a null execution list every lookup below
        // gives null, so any required step fails.
        val executionSteps = missionExecutions?.associateBy { executionStep ->
            executionStep?.workflow_step_id
        }

        if (missionWorkflowSteps != null) {
            for (stepId in missionWorkflowSteps.keys) {
                // Steps with a null id are skipped rather than counted as incomplete.
                if (stepId != null) {
                    val executionStep = executionSteps?.get(stepId)
                    // Example: required planning steps 3 and 7, with an execution for 3 marked
                    // complete and none for 7, gives false at step 7.
                    if (executionStep?.is_complete != true) {
                        return false
                    }
                }
            }
        }
        return true
    }
}

/*
 * Serves missions from the local Room database instead of a server, for the current account and
 * profile. The mission list is paged out of the evtalix mission table, with
 * `OfflineMissionRemoteMediator` filling it and the DAO's sort query reading it back. A state
 * change is not applied directly; it is stored as a `MISSION_UPDATE` flight-session event. A new
 * mission is written to both the offline and the evtalix mission tables, and its map area is then
 * downloaded in the background. Lookups and transitions resolve the user from
 * `evtalixAccountRepository.userState` and fail soft, returning null, FAILED or an empty list when
 * there is no user or the database throws.
 */
package ai.evtalix.aircontrol2.services.api.missions

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.model.toOfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.paging.OfflineMissionRemoteMediator
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.toEvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.toEvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineAreaOptions
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapType
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateTransitionData
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponse
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.util.common.models.Loc

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map

import com.google.gson.Gson
import com.mapbox.geojson.Point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OfflineMissionService(
    private val appDatabase: AppDatabase,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val offlineMapManager: OfflineMapManager
) : MissionService {

    companion object {
        private const val TAG = "OfflineMissionService"
    }

    /**
     * `SupervisorJob` keeps one failed background map download from cancelling the scope and any
     * other downloads launched in it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @OptIn(ExperimentalPagingApi::class)
    override suspend fun getEvtalixMissionsFlow(accountId: Int, profileId: Int, token: String, loc: Loc, filterAndSortState: FilterAndSortState, missionViewPermission: EvtalixPermissionRoleType?): Flow<PagingData<EvtalixMission>> {
        // The same page size goes to `PagingConfig` and to the mediator, so the batches the
        // mediator stores match the pages the source reads.
        val pageSize = 15

        // The mediator writes into the database while `pagingSourceFactory` builds a fresh
        // DAO-backed source each time the data is invalidated; Paging requires a new source per
        // generation, so the factory must not return a cached instance.
        val flow = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = true,
            ),
            initialKey = 1,
            remoteMediator = OfflineMissionRemoteMediator(
                appDatabase,
                accountId,
                profileId,
                loc,
                pageSize,
                filterAndSortState,
                missionViewPermission),
            pagingSourceFactory = { getMissionsPagingSource(accountId, profileId,  filterAndSortState) }
        ).flow.flowOn(Dispatchers.IO)

        // Each loaded `EvtalixMissionEntity` is turned into an `EvtalixMission` lazily as pages
        // arrive.
        return flow.map { pagingData -> pagingData.map { it.toEvtalixMission() } }
    }

    override fun getMissionsPagingSource(accountId: Int, profileId: Int, filterAndSortState: FilterAndSortState): PagingSource<Int, EvtalixMissionEntity> {
        // `Ascending` picks the ascending query and every other sort order falls to the descending
        // one. Only selected filters pass, and `mapNotNull` drops any whose status has no entity
        // form. For example, filters A (selected), B (unselected) and C (selected, no entity
        // status) give just A's status.
        return when(filterAndSortState.sortState.sortOrder) {
            SortState.SortOrder.Ascending -> appDatabase.evtalixMissionDao().getMissionsBySortAsc(
                accountId = accountId,
                profileId = profileId,
                sortBy = filterAndSortState.sortState.sortBy.key,
                statuses = filterAndSortState.filterStates.filter { it.selected }.mapNotNull { it.status.toEvtalixMissionStatusEntity() }
            )
            else -> appDatabase.evtalixMissionDao().getMissionsBySortDesc(
                accountId = accountId,
                profileId = profileId,
                sortBy = filterAndSortState.sortState.sortBy.key,
                statuses = filterAndSortState.filterStates.filter { it.selected }.mapNotNull { it.status.toEvtalixMissionStatusEntity() }
            )
        }
    }

    override suspend fun transitionMissionState(missionId: Int?, missionUUID: String?, state: MissionStateOptions?): SaveMissionResponseType {
        val evtalixState = evtalixAccountRepository.userState.value
        // Without a logged-in user there is no account or profile to store the event under, so the
        // transition fails at once.
        val accountData = evtalixState?.toAccountData() ?: return SaveMissionResponseType.FAILED
        try {
            val alreadyTransitioned = appDatabase.flightSessionEventDao().getMissionTransitionEvent(
                accountId = accountData.accountId,
                profileId = accountData.profileId,
                missionUUID = missionUUID,
                missionId = missionId
            )

            // If a transition event already exists for this mission under the same account and
            // profile, a second one is refused rather than stored.
            if (alreadyTransitioned != null) return SaveMissionResponseType.FAILED

            // The mission id, UUID and target state are serialized with Gson into the event's
            // `data` column.
            val transition = Gson().toJson(MissionStateTransitionData(missionId = missionId, missionUUID = missionUUID, state = state))

            // The event has no flight session UUID; it is linked to the mission through
            // `missionId` and `missionUUID`, and `createdAt` is epoch milliseconds.
            appDatabase.flightSessionEventDao().createSessionEvent(
                FlightSessionEventEntity(
                    createdAt = System.currentTimeMillis(),
                    accountId = accountData.accountId,
                    profileId = accountData.profileId,
                    flightSessionUUID = null,
                    eventType = FSEventType.MISSION_UPDATE,
                    data = transition,
                    missionId = missionId,
                    missionUUID = missionUUID
                )
            )
        } catch (e: Exception) {
            // Any exception from the lookup or the insert is logged at debug level and reported as
            // FAILED.
            Log.d(TAG, "transitionMissionState: Failed to transition mission state: ${e.localizedMessage}")
            return SaveMissionResponseType.FAILED
        }
        return SaveMissionResponseType.SUCCESS
    }

    override suspend fun getMission(missionId: Int, center: Loc?): EvtalixMission? {
        val evtalixState = evtalixAccountRepository.userState.value
        // Returns null when there is no user, no matching row in that account and profile, or a
        // database error.
        val accountData = evtalixState?.toAccountData() ?: return null

        try {
            val offlineMission = appDatabase.offlineMissionDao().getMissionById(accountId = accountData.accountId, profileId = accountData.profileId, missionId= missionId)
            // The offline row is first converted to an evtalix mission entity and then to the
            // domain model.
            return offlineMission?.toEvtalixMissionEntity()?.toEvtalixMission()
        } catch (e: Exception) {
            Log.d(TAG, "getMission: Failed to get mission from DB: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Same lookup as `getMission`, but it matches on the mission UUID; the UUID may be null.
     */
    suspend fun getMissionByUUID(missionUUID: String?, center: Loc?): EvtalixMission? {
        val evtalixState = evtalixAccountRepository.userState.value
        val accountData = evtalixState?.toAccountData() ?: return null

        try {
            val offlineMission = appDatabase.offlineMissionDao().getMissionByUUID(accountId = accountData.accountId, profileId = accountData.profileId, missionUUID)
            return offlineMission?.toEvtalixMissionEntity()?.toEvtalixMission()
        } catch (e: Exception) {
            Log.d(TAG, "getMission: Failed to get mission from DB: ${e.localizedMessage}")
            return null
        }
    }

    override suspend fun getUserOperator(account: Int, query: String?): List<EvtalixMissionParticipant> {
        // No participant search is done here; every query gets an empty list.
        return listOf()
    }

    override suspend fun createMission(accountId: Int, profileId: Int, center: Loc?, requestBody: EvtalixMissionBody, initialTags: List<Tag>?): EvtalixMission? {
        try {
            // The mission is written to both tables. The paged list reads the evtalix mission table,
            // so a new offline mission shows there too.
            val offlineMission = requestBody.toOfflineMissionEntity(accountId = accountId, profileId = profileId)
            // Both upserts run before the download is launched, so the mission is stored even if
            // the map download fails later.
            appDatabase.offlineMissionDao().upsertAll(listOf(offlineMission))
            appDatabase.evtalixMissionDao().upsertAll(listOf(offlineMission.toEvtalixMissionEntity()))
            // Fetch the map area of the new mission in the background
            coroutineScope.launch(Dispatchers.IO) {
                downloadOfflineArea(requestBody)
            }

            // The result is built from the in-memory entity, not read back from the database. If
            // either upsert throws, the method returns null.
            return offlineMission.toEvtalixMissionEntity().toEvtalixMission()
        } catch (e: Exception) {
            Log.d(TAG, "createMission: Failed to create offline mission ${e.localizedMessage}")
        }
        return null
    }

    suspend fun listMissionsByUser(accountId: Int, profileId: Int): List<OfflineMissionEntity> {
        try {
            // Only offline missions whose sync status is `NONE` are listed; a database error gives
            // an empty list.
            return appDatabase.offlineMissionDao().getOfflineMissionsByUser(
                accountId,
                profileId,
                MissionSyncStatusEntity.NONE
            )
        } catch (e: Exception) {
            Log.d(TAG, "listMissionsByUser: Failed to get offline missions for user: $accountId profile: $profileId")
        }
        return listOf()
    }

    internal suspend fun downloadOfflineArea(requestBody: EvtalixMissionBody) {
        val coords = requestBody.address?.geometry?.coordinates
        // The address must hold exactly two coordinates, read as longitude then latitude. For
        // example, [12.5, 41.9] becomes a point at lng 12.5, lat 41.9. Any other count, or a
        // missing address or geometry, ends the method without a download.
        val areaPoint = if (coords?.size == 2) {
            Point.fromLngLat(
                coords[0].toDouble(),
                coords[1].toDouble()
            )
        } else return

        // The tile store is tagged with the mission UUID and type `MISSION`;
        // `deleteOfflineMission` later removes the area by that same UUID.
        offlineMapManager.downloadTileStore(
            OfflineAreaOptions(
                location = areaPoint,
                missionUUID = requestBody.uuid,
                mapType = OfflineMapType.MISSION
            )
        )
    }

    override suspend fun editMission(accountId: Int, profileId: Int, missionId: Int, center: Loc?, requestBody: EvtalixMissionBody?, missionWorkflow: Workflow?, missionExecutions: List<IWorkflowExecutionStep>?, initialTags: List<Tag>?): SaveMissionResponse {
        // Editing is not supported here: every call returns FAILED with no mission.
        return SaveMissionResponse(saveResponse = SaveMissionResponseType.FAILED, mission = null)
    }

    suspend fun deleteOfflineMission(accountId: Int, profileId: Int, uuid: String?): Boolean {
        try {
            // The row is deleted before the map area. If the row delete throws, the area is left
            // in place and the method returns false; it returns true only when both calls
            // complete.
            appDatabase.offlineMissionDao().deleteOfflineMissionByUUID(accountId,profileId, uuid)
            offlineMapManager.deleteArea(uuid)

            return true
        } catch (e: Exception) {
            Log.d(TAG, "deleteOfflineMission: Failed to get delete offline mission $uuid")
        }

        return false
    }
}

package ai.evtalix.aircontrol2.feature.mission.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.toEvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.common.models.Loc
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

/**
 * The offline counterpart of EvtalixMissionRemoteMediator: instead of the server, each page comes
 * from the missions stored on the device, in the chosen sort, and is copied into the mission table
 * that the paging source reads. Pages are counted from 1, like the online ones.
 */
@ExperimentalPagingApi
class OfflineMissionRemoteMediator(
    val appDatabase: AppDatabase,
    val accountId: Int,
    val profileId: Int,
    val center: Loc?,
    val pageSizeLimit: Int,
    val filterAndSortState: FilterAndSortState,
    val viewMissionPermission: EvtalixPermissionRoleType?
) : RemoteMediator<Int, EvtalixMissionEntity>() {

    /**
     * Kept apart from the online mediator's key for the same state, so the two never read each
     * other's next page.
     */
    private val remoteKeyQuery = "offline_${filterAndSortState.hashCode()}"

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EvtalixMissionEntity>
    ): MediatorResult {
        // As online, only an explicit NONE permission clears the list and ends paging.
        if (viewMissionPermission == EvtalixPermissionRoleType.NONE) {
            appDatabase.evtalixMissionDao().clearAll()
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val remoteKey = appDatabase.withTransaction {
                    appDatabase.remoteKeyDao().remoteKeyByQuery(remoteKeyQuery)
                }
                remoteKey?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
        }

        val offset = (page - 1) * pageSizeLimit
        val sortBy = filterAndSortState.sortState.sortBy.key
        val offlineMissions = if (filterAndSortState.sortState.sortOrder == SortState.SortOrder.Ascending) {
            appDatabase.offlineMissionDao().getMissionsSourceOfflineAsc(accountId, profileId, sortBy, offset, pageSizeLimit)
        } else {
            appDatabase.offlineMissionDao().getMissionsSourceOfflineDesc(accountId, profileId, sortBy, offset, pageSizeLimit)
        }
        // A short page is the last one.
        val endOfPaginationReached = offlineMissions.size < pageSizeLimit

        appDatabase.withTransaction {
            if (loadType == LoadType.REFRESH) {
                appDatabase.remoteKeyDao().deleteByQuery(remoteKeyQuery)
                appDatabase.evtalixMissionDao().clearAll()
            }
            appDatabase.remoteKeyDao().insertOrReplace(
                RemoteKeyEntity(remoteKeyQuery, if (endOfPaginationReached) null else page + 1)
            )
            appDatabase.evtalixMissionDao().upsertAll(offlineMissions.map { it.toEvtalixMissionEntity() })
        }

        return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
    }
}

/*
 * Loads missions for a Paging list by fetching pages from the API and storing them in Room. Each
 * filter-and-sort state has its own paging position, found through a remote-key row keyed by the
 * hash string of that state. load picks a page number from the load type, builds the request from
 * the selected statuses, the sort settings and the view option, calls getMissionList, and passes
 * the result to loadMissionsTransaction inside a database transaction. When the view permission is
 * NONE, it clears the stored missions instead of fetching.
 */
package ai.evtalix.aircontrol2.feature.mission.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionStatusDto
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.HttpException

@ExperimentalPagingApi
class EvtalixMissionRemoteMediator(
    val missionApiService: EvtalixApiService,
    val appDatabase: AppDatabase,
    val sharedPreferences: SharedPreferencesHelper,
    val accountId: Int,
    val profileId: Int,
    val token: String,
    val center: Loc,
    val pageSizeLimit: Int,
    val filterAndSortState: FilterAndSortState,
    val offlineMapManager: OfflineMapManager,
    val viewMissionPermission: EvtalixPermissionRoleType?
): RemoteMediator<Int, EvtalixMissionEntity>() {

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        const val TAG = "EvtalixMissionRemoteMedia"

        // 1 week == 7 * 24 * 60 * 60
        const val DELETE_MISSION_THRESHOLD = 7 * 24 * 60 * 60
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EvtalixMissionEntity>
    ): MediatorResult {
        // A null permission is not equal to NONE, so a null viewMissionPermission still fetches
        // from the API.
        if (viewMissionPermission != EvtalixPermissionRoleType.NONE) {
            try {
                val page = when (loadType) {
                    LoadType.REFRESH -> {
                        1
                    }
                    // Pages only grow forward from page 1, so there is never anything to load
                    // before the first page.
                    LoadType.PREPEND -> {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    LoadType.APPEND -> {
                        // The key string here matches the one passed to loadMissionsTransaction
                        // below, so this reads the next page stored by the last load for the same
                        // filter and sort state.
                        val remoteKey = appDatabase.withTransaction {
                            appDatabase.remoteKeyDao()
                                .remoteKeyByQuery(filterAndSortState.hashCode().toString())
                        }

                        // Both a missing key row and a stored null nextKey end paging, for example
                        // when no refresh has yet stored a key for this state.
                        if (remoteKey?.nextKey == null) {
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }

                        remoteKey.nextKey
                    }
                }

                val selectedStates = filterAndSortState.filterStates.filter { it.selected }
                val filteredStates =
                    selectedStates.mapNotNull { it.status.toEvtalixMissionStatusDto() }
                val sortBy = filterAndSortState.sortState.sortBy.key
                val orderBy = filterAndSortState.sortState.sortOrder.key
                // Only restrict to the current profile when viewing own missions
                val requesterId = if (filterAndSortState.missionViewState.option == MissionViewStateOptions.OWN) {
                    profileId
                } else {
                    null
                }

                // The page number goes in page and the page size in pageLength.
                val missionsResult =
                    missionApiService.getMissionList(
                        accountId,
                        center.toLatLngString(),
                        sortBy,
                        orderBy,
                        requesterId,
                        filteredStates,
                        page = page,
                        pageLength = pageSizeLimit,
                        authHeader = "Bearer $token"
                    )

                // A null response and a non-success status are both returned as errors here, not
                // thrown, so the HttpException catch below is not reached for them.
                if (missionsResult == null) {
                    return MediatorResult.Error(Throwable("Failed to get missions."))
                }

                if (!missionsResult.isSuccessful) {
                    return MediatorResult.Error(Throwable("Failed to get missions."))
                }

                // A missing meta does not fail the load; only missing data does.
                val missions = missionsResult.body()?.data
                val missionsMetadata = missionsResult.body()?.meta

                if (missions == null) {
                    return MediatorResult.Error(Throwable("Failed to get missions."))
                }

                // The missions and the remote key are written in one transaction, so the stored
                // next key always matches the stored rows.
                appDatabase.withTransaction {
                    loadMissionsTransaction(
                        loadType,
                        this,
                        filterAndSortState.hashCode().toString(),
                        missionsMetadata,
                        missions
                    )
                }

                // Only an empty page ends paging. A short page that is not empty lets one more
                // append run, which then gets an empty page.
                return MediatorResult.Success(endOfPaginationReached = missions.isEmpty())
            } catch (e: IOException) {
                Log.d(TAG, "IO Error: ${e.stackTraceToString()}")
                return MediatorResult.Error(e)
            } catch (e: HttpException) {
                Log.d(TAG, "HTTP Error: ${e.stackTraceToString()}")
                return MediatorResult.Error(e)
            }
        }

        // This runs for every load type whenever the permission is NONE. It is outside the try and
        // outside any transaction, so an exception here also leaves load.
        appDatabase.evtalixMissionDao().clearAll()

        return MediatorResult.Success(endOfPaginationReached = true)
    }
}

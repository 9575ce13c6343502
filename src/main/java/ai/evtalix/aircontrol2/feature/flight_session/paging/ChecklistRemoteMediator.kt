/*
 * Feeds Paging's RemoteMediator for checklists, one server page per load. REFRESH always fetches
 * page 1 and wipes the cached rows and the stored key first. APPEND fetches the page number saved
 * in remote_keys. PREPEND stops at once. Each page's rows and the following page number are
 * written in one Room transaction, so the key never points past rows that are missing.
 */
package ai.evtalix.aircontrol2.feature.flight_session.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

/**
 * Loads the account's checklists page by page into checklist_task_entity. The next page number is
 * kept in remote_keys under "checklists".
 */
@OptIn(ExperimentalPagingApi::class)
class ChecklistRemoteMediator(
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val accountId: Int,
    private val token: String,
) : RemoteMediator<Int, ChecklistTaskEntity>() {

    /**
     * QUERY is this mediator's row key in remote_keys.
     */
    companion object {
        private const val TAG = "ChecklistRemoteMediator"
        private const val QUERY = "checklists"
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ChecklistTaskEntity>): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                // Pages only grow at the end.
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    val remoteKey = appDatabase.remoteKeyDao().remoteKeyByQuery(QUERY)
                    // A missing key row or a null nextKey means the last page is already stored,
                    // so paging ends without a network call.
                    remoteKey?.nextKey ?: return MediatorResult.Success(true)
                }
            }
            // The page number goes to the server, and the token is sent as a Bearer authorization
            // header.
            val response = apiService.getChecklists(accountId, "Bearer $token", page = page)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // An HTTP error or an empty body ends this load with an Error, and nothing is
                // written.
                return MediatorResult.Error(Throwable("Unable to load checklists. Please try again."))
            }
            val checklists = body.data?.map { it.toChecklistTaskEntity() } ?: emptyList()
            val currentPage = body.meta?.page?.currentPage
            val lastPage = body.meta?.page?.lastPage
            // Example: currentPage 2 and lastPage 5 give 3; currentPage 5 and lastPage 5 give
            // null. If meta is missing, both are null and equal, so there is no next page.
            val nextPage = if (currentPage != lastPage) currentPage?.plus(1) else null
            // The clear and the writes commit together, so a failed refresh leaves the old cache
            // and key in place.
            appDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    appDatabase.remoteKeyDao().deleteByQuery(QUERY)
                    appDatabase.evtalixChecklistDao().clearAll()
                }
                appDatabase.remoteKeyDao().insertOrReplace(RemoteKeyEntity(QUERY, nextPage))
                appDatabase.evtalixChecklistDao().upsertAll(checklists)
            }
            // A page with no rows also ends paging, even when the server reports more pages.
            MediatorResult.Success(nextPage == null || checklists.isEmpty())
        } catch (e: Exception) {
            Log.d(TAG, "load: Failed to load checklists: ${e.localizedMessage}")
            // Any exception from the network call or the database becomes an Error result, so the
            // pager sees the failure instead of crashing.
            MediatorResult.Error(e)
        }
    }
}

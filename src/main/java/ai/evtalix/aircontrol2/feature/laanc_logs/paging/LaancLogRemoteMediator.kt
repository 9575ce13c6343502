package ai.evtalix.aircontrol2.feature.laanc_logs.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers.toLaancLogEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.content.Context
import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class LaancLogRemoteMediator(
    private val context: Context,
    private val accountId: Int,
    val profileId: Int,
    private val token: String,
    val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val networkConnection: NetworkConnection
) : RemoteMediator<Int, LaancLogEntity>() {

    companion object {
        private const val TAG = "LaancLogRemoteMediator"
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LaancLogEntity>
    ): MediatorResult {

        // The message is resolved once and reused by every error result below.
        val errorString = context.getString(R.string.laanc_generic_fetch_error)

        //Don't do anything if we're not connected to the internet.
        val networkAvailable = networkConnection.connectionStatus.value == true
        // Offline loads report success with pagination ended, so cached rows stay visible and no
        // error is shown.
        if (!networkAvailable) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        //Setup a database query for getting things.
        val dbQuery = "laancLogQuery" + ":" + accountId + ":" + profileId
        try {
            //Check if we want the first page, the REFRESH, or the next, APPEND, or nothing.
            val pageKeyData: Int
            when (loadType) {
                //Load the first page.
                LoadType.REFRESH -> pageKeyData = 1
                //This isn't implemented.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // Check if there is a next page, fetching next key
                    val remoteKey: RemoteKeyEntity? = appDatabase.withTransaction {
                        appDatabase.remoteKeyDao().remoteKeyByQuery(dbQuery)
                    }
                    // Either return paged data result indicating the end of pagination
                    // or use next key to load the next page
                    pageKeyData = remoteKey?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            //We've got a page key, now we want to try and get the API response.
            val apiResponse = apiService.indexLaancRequest("Bearer $token", accountId, page = pageKeyData, profileId = profileId)

                //The response is broken.
                ?: return MediatorResult.Error(Throwable(errorString))

            //There was a problem fetching the response.
            if (!apiResponse.isSuccessful) {
                return MediatorResult.Error(Throwable(errorString))
            }

            //Try and describe this thing so we can use it.
            val body = apiResponse.body()
            val logs = body?.data

            //The response has no data.
            if (logs == null) {
                return MediatorResult.Error(Throwable(errorString))
            }

            val meta = body.meta

            //Save the thing in the local database.
            appDatabase.withTransaction {

                // On refresh, this query's key and every cached log are deleted in the same
                // transaction that writes page one, so readers see either the old rows or the new
                // ones, never an empty table.
                if (loadType == LoadType.REFRESH) {
                    appDatabase.remoteKeyDao().deleteByQuery(dbQuery)
                    appDatabase.laancLogDao().clearAll()
                }

                //How far will we go, go, go?
                val currentPage: Int? = meta?.page?.currentPage
                val pageLimit: Int? = meta?.page?.lastPage

                //Update the database.
                val nextPageKey = if (currentPage != pageLimit) currentPage?.plus(1) else null
                // The next key is null once the current page equals the last page, or when the
                // page number is missing. For example, current 3 of 5 gives 4, and 5 of 5 gives
                // null. A later APPEND that finds null stops paging.
                appDatabase.remoteKeyDao().insertOrReplace(RemoteKeyEntity(dbQuery, nextPageKey))
                // Entries that fail conversion are dropped, so a page can hold fewer rows than the
                // server sent.
                val dbPlans = logs.mapNotNull { it.toLaancLogEntity(profileId) }
                appDatabase.laancLogDao().upsertAll(dbPlans)
            }

            //Report success.
            return MediatorResult.Success(endOfPaginationReached = logs.isEmpty())

        } //If there was some connection problem or what, return an error.
        catch (exception: IOException) {

            Log.d(TAG, "IO Error: " + exception.stackTrace +"}")
            return MediatorResult.Error(Throwable(errorString))
        } catch (exception: HttpException) {

            Log.d(TAG, "HTTP Error: " + exception.stackTrace +"}")
            return MediatorResult.Error(Throwable(errorString))
        }
    }
}

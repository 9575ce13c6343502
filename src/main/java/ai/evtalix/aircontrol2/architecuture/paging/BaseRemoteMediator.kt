/*
 * Fills a Room cache from a paged network source for the Paging library, with subclasses supplying
 * the fetch, the storage and the remote key query. load reads the connection status, passes it to
 * loadPrefix, and then picks a page: 1 on refresh, the stored nextKey on append, and none on
 * prepend. The fetched rows and the next key are written in one transaction, and a refresh first
 * clears the old rows and key.
 */
package ai.evtalix.aircontrol2.architecuture.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
abstract class BaseRemoteMediator<T: Any>(
  private val appDatabase: AppDatabase,
  private val networkConnection: NetworkConnection
  ) : RemoteMediator<Int, T>() {

  abstract suspend fun loadPrefix(isOnline: Boolean)
  abstract suspend fun insertRecords(data: List<T>)
  abstract suspend fun clearRecords()
  abstract val query : String
  abstract val genericError : String
  abstract suspend fun fetchResponse(page: Int): PageFetchResponse<T>?


  override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {
    // Offline, the load reports the end of pagination, so Paging stops requesting pages until a
    // new load is triggered.
    val isOnline = networkConnection.connectionStatus.value
    loadPrefix(isOnline)
    if (!isOnline) {
      return MediatorResult.Success(true)  // Skip network call if offline
    } else {
      try {
        val page = when (loadType) {
          LoadType.REFRESH -> 1
          // Pages only grow forward, so prepend always ends at once.
          LoadType.PREPEND -> return MediatorResult.Success(true)
          LoadType.APPEND -> {
            val remoteKeys = appDatabase.withTransaction { appDatabase.remoteKeyDao().remoteKeyByQuery(query) }
            // A missing key row or a null nextKey means the last page is already stored, so paging
            // ends.
            remoteKeys?.nextKey ?: return MediatorResult.Success(true)
          }
        }
        // A null fetch result becomes an Error carrying genericError.
        val response = fetchResponse(page) ?: return MediatorResult.Error(Throwable(genericError))
        val data = response.data
        val meta = response.meta
        appDatabase.withTransaction {
          if (loadType == LoadType.REFRESH) {
            appDatabase.remoteKeyDao().deleteByQuery(query)
            clearRecords()
          }
          // update RemoteKeys
          val lastPage = meta?.page?.lastPage
          val currentPage = meta?.page?.currentPage
          // For example, currentPage 3 and lastPage 5 store nextKey 4, while 5 and 5 store null.
          // With no meta both values are null and equal, so the stored key is null.
          val nextPage = if (currentPage != lastPage) currentPage?.plus(1) else null
          appDatabase.remoteKeyDao().insertOrReplace(RemoteKeyEntity(query, nextPage))
          insertRecords(data)
        }
        // An empty page ends pagination even when a next key was stored.
        return MediatorResult.Success(data.isEmpty())
      } catch (exception: IOException) {
        Log.d(TAG, "IO Error: ${exception.stackTrace}}")
        return MediatorResult.Error(Throwable(genericError))
      } catch (exception: HttpException) {
        Log.d(TAG, "HTTP Error: ${exception.stackTrace}}")
        return MediatorResult.Error(Throwable(genericError))
      }
    }
  }

  companion object {
    private const val TAG = "BaseRemoteMediator"
  }
}

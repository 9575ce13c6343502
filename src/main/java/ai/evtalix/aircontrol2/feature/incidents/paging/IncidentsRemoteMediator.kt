/*
 * Supplies the incident-specific hooks of a paging mediator: it fetches one page of incidents from
 * the API for the signed-in account, maps them to database rows, and inserts or clears those rows
 * through the incidents DAO. The base class decides when each hook runs. A null from fetchResponse
 * covers every failure: no account data, no body data, an unsuccessful status, or a thrown
 * exception.
 */
package ai.evtalix.aircontrol2.feature.incidents.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PageFetchResponse
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toIncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

import androidx.paging.ExperimentalPagingApi

import java.util.UUID

@OptIn(ExperimentalPagingApi::class)
class IncidentsRemoteMediator(
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository,
) : BaseRemoteMediator<IncidentEntity>(appDatabase, networkConnection) {

    override suspend fun fetchResponse(page: Int): PageFetchResponse<IncidentEntity>? {
        return try {
            val state = evtalixAccountRepository.userState.value
            // With no account data in the current user state, no request is made and the page
            // fetch reports failure.
            val accountData = state.toAccountData() ?: return null

            val accountId = accountData.accountId
            val bearerToken = "Bearer ${accountData.idToken}"

            val response = apiService.indexIncidentsRequest(
                bearerToken,
                accountId,
                page = page
            )

            val data = response?.body()?.data
            // Both a non-null data list and a successful status are required, so a successful
            // response with no data is handled like a failure.
            if (data != null && response.isSuccessful) {
                // Each record gets a fresh random UUID string as the second mapping argument, so
                // fetching the same server record twice produces a different value there each
                // time.
                val records = data.map {
                        dto ->
                    dto.toIncidentEntity(accountData.profileId, UUID.randomUUID().toString())
                }
                val meta = response.body()?.meta
                PageFetchResponse(meta, records)
            } else {
                null
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed, and the base mediator only sees null.
            Log.d(TAG, "fetchResponse: Exception: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Incidents need no work before loading, whether online or not.
     */
    override suspend fun loadPrefix(online: Boolean) {
    }

    override suspend fun insertRecords(data: List<IncidentEntity>) {
        appDatabase.incidentsDao().insertAll(data)
    }

    override suspend fun clearRecords() {
        appDatabase.incidentsDao().clearAll()
    }

    companion object {
        private const val TAG = "IncidentsRemoteMediator"
    }

    override val query = "incidents"
    override val genericError = "Unable to load incidents. Please try again."
}

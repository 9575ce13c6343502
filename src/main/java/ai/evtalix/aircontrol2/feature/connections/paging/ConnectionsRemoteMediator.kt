/*
 * Pages enabled connections for the signed-in account from the API into the Room connections table
 * by filling in the hooks of BaseRemoteMediator. fetchResponse requests one page, drops unusable
 * items and maps the rest to ConnectionEntity records tagged with the local account and profile
 * ids. insertRecords and clearRecords write and wipe those records through the connection DAO.
 * fetchResponse and clearRecords both read the current user state, so without account data no page
 * is fetched and nothing is cleared.
 */
package ai.evtalix.aircontrol2.feature.connections.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PageFetchResponse
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.connections.room.mappers.toConnectionEntity
import ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity
import ai.evtalix.aircontrol2.feature.connections.util.ConnectionsDefaults
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.connections.ConnectionStatusDto
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

import androidx.paging.ExperimentalPagingApi

@OptIn(ExperimentalPagingApi::class)
class ConnectionsRemoteMediator(
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository
    ) : BaseRemoteMediator<ConnectionEntity>(appDatabase, networkConnection) {

    companion object {
        private const val TAG = "ConnectionsRemoteMediator"
    }

    override val query: String
        get() = "connections"
    override val genericError: String
        get() = "Unable to load connections. Please try again."

    /**
     * Every failure path returns null: missing account data, a null or unsuccessful response, a
     * null data list, or any thrown exception.
     */
    override suspend fun fetchResponse(page: Int): PageFetchResponse<ConnectionEntity>? {
        try {
            val data = evtalixAccountRepository.userState.value.toAccountData() ?: return null

            val response = apiService.indexConnectionsRequest(
                token = "Bearer ${data.idToken}",
                accountId = data.accountId,
                page = page,
                status = ConnectionStatusDto.ENABLED.value
            )
            val connectionItems = response?.body()?.data
            if (connectionItems != null && response != null && response.isSuccessful) {
                // For example, a page of 20 items where 3 lack a token or have an unrecognized
                // handle yields 17 entities, while the page meta is passed on unchanged.
                val connections =
                    connectionItems.mapNotNull { connectionItem ->
                        // filter connections from backend to avoid null tokens and null or invalid handles.
                        if (connectionItem.token == null || connectionItem.connectionTypeHandle == null || !ConnectionsDefaults.isValidConnectionHandle(connectionItem.connectionTypeHandle)) {
                            return@mapNotNull null
                        }

                        // The handle and token are passed separately because the check above has
                        // already proved them non-null.
                        connectionItem.toConnectionEntity(
                            localAccountId = data.accountId.toLong(),
                            localUserId = data.profileId.toLong(),
                            connectionTypeHandle = connectionItem.connectionTypeHandle,
                            token = connectionItem.token
                        )
                    }
                return PageFetchResponse(response.body()?.meta, connections)
            }
            return null
        } catch (ex: Exception) {
            // The error is only logged at debug level, so the caller gets the same null as for an
            // empty or failed response.
            Log.d(TAG, "fetchResponse: Error: ${ex.localizedMessage}")
            return null
        }
    }

    /**
     * No extra loading is done before paging for connections, online or not.
     */
    override suspend fun loadPrefix(online: Boolean) {}

    override suspend fun insertRecords(data: List<ConnectionEntity>) {
        return appDatabase.connectionDao().insertAll(data)
    }

    override suspend fun clearRecords() {
        // Only the current account and profile rows are removed; with no account data the call
        // returns without clearing.
        val data = evtalixAccountRepository.userState.value.toAccountData() ?: return
        return appDatabase.connectionDao().clearAll(
            accountId = data.accountId, profileId = data.profileId
        )
    }
}

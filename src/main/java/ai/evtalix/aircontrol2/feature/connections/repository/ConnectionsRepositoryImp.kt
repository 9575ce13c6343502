package ai.evtalix.aircontrol2.feature.connections.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PagingRepository
import ai.evtalix.aircontrol2.feature.connections.model.Connection
import ai.evtalix.aircontrol2.feature.connections.room.mappers.toConnection
import ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed paging of connections. The list shows only what the mediator writes into
 * connectionDao, so rows stored anywhere else never appear.
 */
@OptIn(ExperimentalPagingApi::class)
class ConnectionsRepositoryImp(
    private val appDatabase: AppDatabase,
    private val pageSize: Int,
    private val remoteMediator: BaseRemoteMediator<ConnectionEntity>
) : PagingRepository<ConnectionEntity>(), ConnectionsRepository {

    override fun getPageSize(): Int = pageSize

    override fun getRemoteMediator(): BaseRemoteMediator<ConnectionEntity> = remoteMediator

    companion object {
        private const val TAG = "ConnectionsRepository"
    }

    /**
     * From the Room database, we'll retrieve the PagingSource and pass it to Pager for the paging
     * logic. Paging 3 then handles the rest of the pagination logic. The Room database calls the
     * DAO for a list of connections, and Paging 3 paginates it. The PagingData stream is exposed
     * from the repo to the view models, which then expose it to the rest of the UI.
     */
    override fun getPagingSource(accountId: Int, profileId: Int): PagingSource<Int, ConnectionEntity> {
        // Only rows matching both accountId and profileId are paged.
        return appDatabase.connectionDao().getAll(accountId = accountId, profileId = profileId)
    }

    /**
     * Get flow of paging connections
     *
     * @param accountId
     * @param profileId
     * @return flow of connections
     */
    override suspend fun getConnectionsFlow(
        accountId: Int, profileId: Int
    ): Flow<PagingData<Connection>> {
        val result = getPagingFlow(accountId = accountId, profileId = profileId)
        // The outer map runs on each PagingData emission and the inner map on each row, so
        // entities never leave the repository.
        return result.map { pagingData -> pagingData.map { it.toConnection() } }
    }
}

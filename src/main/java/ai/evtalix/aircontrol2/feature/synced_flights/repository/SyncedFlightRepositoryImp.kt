/*
 * Builds a paged stream of synced flight logs. Pages are read from the local Room table while a
 * remote mediator fills that table from the server. The pager reads only from the database: the
 * mediator writes into it, and the DAO's paging source reflects those writes. Each emitted page is
 * then mapped from stored entities to domain models.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightOrder
import ai.evtalix.aircontrol2.feature.synced_flights.mappers.toSyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogEntity
import ai.evtalix.aircontrol2.feature.synced_flights.room.SyncedLogRM
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SyncedFlightRepositoryImp(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val evtalixApiService: EvtalixApiService,
    private val networkConnection: NetworkConnection
) : SyncedFlightRepository {

    @OptIn(ExperimentalPagingApi::class)
    override fun getSyncedLogFlow(
        accountId: Int,
        profileId: Int,
        token: String,
        orderDirection: FlightOrder
    ): Flow<PagingData<SyncedLog>> {

        // Pages hold 15 items with placeholders enabled. The same account, profile and order are
        // passed to both the mediator and the paging source, so the rows fetched match the rows
        // read back.
        val syncedLogFlow = Pager(
            config = PagingConfig(
                pageSize = 15,
                enablePlaceholders = true
            ),
            initialKey = 0,
            remoteMediator = SyncedLogRM(
                context = context,
                appDatabase = appDatabase,
                evtalixApiService = evtalixApiService,
                networkConnection = networkConnection,
                accountId = accountId,
                profileId = profileId,
                token = token,
                orderDirection = orderDirection
            ),
            pagingSourceFactory = { getPagingSource(accountId, profileId, orderDirection) }
        ).flow

        // Convert the stored entities into domain models for each emitted page
        return syncedLogFlow.map { pagingData ->
            pagingData.map { it.toSyncedLog() }
        }
    }

    private fun getPagingSource(
        accountId: Int,
        profileId: Int,
        orderDirection: FlightOrder
    ): PagingSource<Int, SyncedLogEntity> {
        // Any order other than Ascending becomes "DESC". The DAO query recognises only these two
        // exact strings.
        val sortOrder = if (orderDirection is FlightOrder.Ascending) "ASC" else "DESC"
        return appDatabase.syncedLogDao().getAll(accountId, profileId, sortOrder)
    }

    companion object {
        private const val TAG = "SyncedFlightRepository"
    }
}

/*
 * Fetches synced flights page by page from the server for one account and profile, and hands them
 * to the shared remote-mediator base, which stores them through this class's clear and insert
 * hooks. Each page is requested in the chosen order, re-sorted locally by flight time, mapped to
 * entities and returned with the response metadata. Failures yield null rather than throwing.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.room

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PageFetchResponse
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightOrder
import ai.evtalix.aircontrol2.feature.synced_flights.mappers.toSyncedLogEntity
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.content.Context
import android.util.Log
import androidx.paging.ExperimentalPagingApi

@OptIn(ExperimentalPagingApi::class)
class SyncedLogRM(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val evtalixApiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val accountId: Int,
    private val profileId: Int,
    private val token: String,
    private val orderDirection: FlightOrder
) : BaseRemoteMediator<SyncedLogEntity>(
    appDatabase = appDatabase,
    networkConnection = networkConnection
) {

    /**
     * Joins account, profile and order display id into one string and keeps its hash code as text,
     * giving a value tied to that combination.
     */
    override val query: String =
        "$accountId-${profileId}-${orderDirection.displayId}".hashCode().toString()

    override val genericError: String = context.getString(R.string.incident_generic_error)

    override suspend fun loadPrefix(online: Boolean) {
        // no-op
    }

    override suspend fun fetchResponse(page: Int): PageFetchResponse<SyncedLogEntity>? {
        try {
            val sortBy = when (orderDirection) {
                FlightOrder.Ascending -> "asc"
                FlightOrder.Descending -> "desc"
            }

            val response = evtalixApiService.indexFlightRequest(
                authHeader = "Bearer $token",
                accountId = accountId,
                appends = listOf("aircraft", "mission", "address"),
                order = sortBy,
                orderBy = "flight_time",
                userId = profileId,
                page = page
            )

            val origFlights = response?.body()?.data
            // A null response, a missing body or data list, or an unsuccessful status all fall
            // through to the null return below.
            if (response != null && origFlights != null && response.isSuccessful) {

                // Re-sorts the page by flight time in the requested direction, even though the
                // server was asked for the same order.
                val sortedFlights = when (orderDirection) {
                    FlightOrder.Ascending -> origFlights.sortedBy { flight -> flight.flightTime }
                    FlightOrder.Descending -> origFlights.sortedByDescending { flight -> flight.flightTime }
                }

                // Flights whose mapping yields null are dropped, so a page can hold fewer entities
                // than the server sent.
                val flights = sortedFlights.mapNotNull { flight ->
                    flight.toSyncedLogEntity(profileId = profileId)
                }

                return PageFetchResponse(
                    response.body()?.meta,
                    flights
                )
            }
            return null
        } catch (e: Exception) {
            // Any exception from the request or the mapping is logged at debug level and reported
            // as null, the same as an unsuccessful response.
            Log.d(TAG, "fetchResponse: Exception: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Deletes only the rows for this mediator's account and profile, so cached flights of other
     * profiles stay in place.
     */
    override suspend fun clearRecords() {
        appDatabase.syncedLogDao().clearAll(
            accountId = accountId,
            profileId = profileId
        )
    }

    override suspend fun insertRecords(data: List<SyncedLogEntity>) {
        appDatabase.syncedLogDao().insertAll(data)
    }

    companion object {
        private const val TAG = "SyncedLogRM"
    }
}

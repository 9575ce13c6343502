/*
 * Declares how synced flight logs are read as a paged stream, filtered by account and profile and
 * ordered in the given direction.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.repository

import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightOrder
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface SyncedFlightRepository {

    fun getSyncedLogFlow(
        accountId: Int,
        profileId: Int,
        token: String,
        orderDirection: FlightOrder
    ): Flow<PagingData<SyncedLog>>
}

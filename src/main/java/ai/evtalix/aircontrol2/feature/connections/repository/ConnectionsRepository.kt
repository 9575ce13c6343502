/*
 * Declares the contract for a paged stream of connections scoped to one account and profile.
 */
package ai.evtalix.aircontrol2.feature.connections.repository

import ai.evtalix.aircontrol2.feature.connections.model.Connection

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

interface ConnectionsRepository {
    suspend fun getConnectionsFlow(accountId: Int, profileId: Int): Flow<PagingData<Connection>>
}

/*
 * Room access to stored connection rows, always filtered by the pair of local account id and local
 * user id, so getAll pages one scope and clearAll deletes that same scope.
 */
package ai.evtalix.aircontrol2.feature.connections.room

import ai.evtalix.aircontrol2.architecuture.room.BaseDao
import ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

@Dao
interface ConnectionsDao: BaseDao<ConnectionEntity> {

    @Query(""" DELETE FROM connection_entities WHERE localAccountId = :accountId AND localUserId = :profileId """)
    suspend fun clearAll(accountId: Int, profileId: Int)

    @Query("""
        SELECT * FROM connection_entities WHERE localAccountId = :accountId AND localUserId = :profileId
    """)
    /**
     * The query has no ORDER BY, so row order across pages is whatever SQLite returns for the
     * filter.
     */
    fun getAll(accountId: Int, profileId: Int): PagingSource<Int, ConnectionEntity>
}

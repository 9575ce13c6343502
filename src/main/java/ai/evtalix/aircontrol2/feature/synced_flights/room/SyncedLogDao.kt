/*
 * Provides Room access to the synced_log table: a paged read scoped to one account and profile,
 * and a delete scoped the same way.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.room

import ai.evtalix.aircontrol2.architecuture.room.BaseDao
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogEntity
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

@Dao
interface SyncedLogDao : BaseDao<SyncedLogEntity> {

    /**
     * Each CASE yields flight_time only for its matching direction and NULL otherwise. With 'ASC',
     * the second sort key is NULL for every row and has no effect. Any other string leaves both
     * keys NULL, so no order is defined.
     */
    @Query(
        "SELECT * FROM synced_log WHERE org_id = :accountId AND profile_id = :profileId " +
            "ORDER BY CASE WHEN :orderDirection = 'ASC' THEN flight_time END ASC, " +
            "CASE WHEN :orderDirection = 'DESC' THEN flight_time END DESC"
    )
    fun getAll(
        accountId: Int,
        profileId: Int,
        orderDirection: String
    ): PagingSource<Int, SyncedLogEntity>

    @Query("DELETE FROM synced_log WHERE org_id = :accountId AND profile_id = :profileId")
    suspend fun clearAll(accountId: Int, profileId: Int)
}

/*
 * Room queries over the incidents table, most of them scoped by account_id and profile_id. Rows
 * are found by one of three keys: request_id, id or offline_id. A request_id of 0 marks a row with
 * no server request id yet; updateRequestId later fills it in by matching offline_id.
 */
package ai.evtalix.aircontrol2.feature.incidents.room

import ai.evtalix.aircontrol2.architecuture.room.BaseDao
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface IncidentsDao : BaseDao<IncidentEntity>{

    /**
     * Highest request_id first, ties broken by id, and this ordering backs the paged list.
     */
    @Query("SELECT * FROM incidents WHERE account_id = :accountId AND profile_id = :profileId ORDER BY request_id DESC, id DESC")
    fun getAll(accountId: Int, profileId: Int): PagingSource<Int, IncidentEntity>

    /**
     * Matches on the request_id column, not id; if several rows share it, the ORDER BY makes the
     * one with the highest id come first.
     */
    @Query("SELECT * FROM incidents WHERE request_id = :id ORDER BY id DESC, request_id DESC")
    fun getIncidentDetail(id: Long): IncidentEntity?

    @Query("SELECT * FROM incidents WHERE id = :requestId ORDER BY id DESC, request_id DESC")
    fun getIncidentDetailByRequest(requestId: Long): IncidentEntity?

    @Query("SELECT * FROM incidents WHERE offline_id = :offlineId ORDER BY id DESC, request_id DESC")
    fun getIncidentDetailByOfflineID(offlineId: String): IncidentEntity?

    @Query("Delete From incidents")
    suspend fun clearAll()

    @Query("SELECT * FROM incidents WHERE request_id = :id ORDER BY id DESC, request_id DESC")
    fun getIncidentDetailFlow(id: Long): Flow<IncidentEntity?>

    /**
     * The query is wrapped in % wildcards for a substring match, so an empty query returns every
     * row for the account and profile, and any % or _ inside it act as wildcards.
     */
    @Query("SELECT * FROM incidents WHERE name LIKE '%' || :query || '%' AND account_id = :accountId AND profile_id = :profileId ORDER BY request_id DESC, id DESC")
    fun searchIncidents(query: String, accountId: Int, profileId: Int): List<IncidentEntity>

    /**
     * Returns the rows still waiting for a server request id for this account and profile.
     */
    @Query("SELECT * FROM incidents WHERE request_id = 0 AND account_id = :accountId AND profile_id = :profileId")
    fun getOfflineIncidents(accountId: Int, profileId: Int): List<IncidentEntity>

    @Query("UPDATE incidents SET request_id = :requestId WHERE offline_id = :offlineId")
    fun updateRequestId(offlineId: String, requestId: Long)

    /**
     * Removes every row with this request_id, so passing 0 removes all rows still marked offline.
     */
    @Query("DELETE FROM incidents WHERE request_id = :id")
    fun deleteIncidentById(id: Long)
}

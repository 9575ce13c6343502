/*
 * Room access to stored LAANC log rows: bulk upsert of fetched records, single-row lookup by id
 * either once or as a Flow that re-emits when the table changes, a paged list per account and
 * profile, a single-row update and a full wipe.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room

import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface LaancLogDao {

    @Upsert
    fun upsertAll(laancLog: List<LaancLogEntity>)

    @Query("SELECT * FROM LaancLogEntity " +
            "WHERE id = :id LIMIT 1")
    fun getLaancDetail(id: Long): LaancLogEntity?

    @Query("SELECT * FROM LaancLogEntity " +
            "WHERE id = :id LIMIT 1")
    fun getLaancDetailFlow(id: Long): Flow<LaancLogEntity?>

    /**
     * Rows come newest start time first, and Room invalidates this PagingSource whenever the table
     * changes, so paging reloads after upserts or deletes.
     */
    @Query("SELECT * FROM LaancLogEntity " +
            "WHERE uiAccountId = :accountId AND uiProfileId = :profileId " +
            "ORDER BY startsAt DESC")
    fun getAll(accountId: Int, profileId: Int): PagingSource<Int, LaancLogEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRecord(laancLog: LaancLogEntity)

    /**
     * Deletes rows for every account and profile, not only the current one.
     */
    @Query("DELETE FROM LaancLogEntity")
    suspend fun clearAll()

}

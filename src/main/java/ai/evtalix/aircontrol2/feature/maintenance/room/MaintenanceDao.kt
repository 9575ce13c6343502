/*
 * Room queries on the maintenance table, with generic writes inherited from BaseDao. Functions
 * that neither suspend nor return a Flow run blocking and must be called off the main thread.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room

import ai.evtalix.aircontrol2.architecuture.room.BaseDao
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface MaintenanceDao : BaseDao<MaintenanceEntity> {
    /**
     * Filters on profile only and returns rows with the oldest requested_at first.
     */
    @Query("SELECT * FROM maintenance WHERE profile_id = :profileId ORDER BY requested_at ASC")
    fun getAll(accountId: Int, profileId: Int): PagingSource<Int, MaintenanceEntity>

    @Query("DELETE FROM maintenance")
    suspend fun clearAll()

    @Query("SELECT * FROM maintenance WHERE id = :id")
    fun getMaintenanceDetail(id: Long): MaintenanceEntity?

    @Query("SELECT * FROM maintenance WHERE id = :id")
    fun getMaintenanceDetailFlow(id: Long): Flow<MaintenanceEntity?>

    /**
     * Rows whose online_id is -1 for the given profile and account are the ones returned as
     * offline records.
     */
    @Query("SELECT * FROM maintenance WHERE online_id = -1 AND profile_id = :profileId AND inspection_account_id = :accountId")
    fun getOfflineMaintenance(accountId: Int, profileId: Int): List<MaintenanceEntity>

    /**
     * If several rows share an offline resource id, only one of them is returned.
     */
    @Query("SELECT * FROM maintenance WHERE offline_resource_id = :offlineId LIMIT 1")
    fun getMaintenanceDetailByOfflineID(offlineId: String): MaintenanceEntity?

    @Query("DELETE FROM maintenance WHERE online_id = :id")
    fun deleteMaintenanceById(id: Long)
}

/*
 * Room DAO over log_entities that creates log records, updates their account, status, unified path
 * and retry count, and reads them by id or by upload status. Account-scoped queries also return
 * rows whose account_id or user_id is NULL, so such logs are visible to any account. The Flow
 * query re-emits on table changes, and Room rejects the blocking methods on the main thread by
 * default.
 */
package ai.evtalix.airmesh_sdk_android.services.room.dao

import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LogEntityDao {

    /**
     * After this runs, account-scoped reads match the row only for this accountId/userId pair.
     */
    @Query("UPDATE log_entities SET account_id = :accountId, user_id = :userId WHERE id = :id")
    fun setAccount(id: Long, accountId: Int, userId: Int)

    /**
     * Status and unified path are always written together; a null filePath stores NULL.
     */
    @Query("UPDATE log_entities SET upload_status = :status, unified_log_file_path = :filePath WHERE id = :id")
    fun setLogUploadStatus(id: Long, status: UploadStatus, filePath: String?)

    /**
     * Incrementing in SQL avoids a read-modify-write, and an unknown id updates nothing.
     */
    @Query("UPDATE log_entities SET retry_count = retry_count + 1 WHERE id = :id")
    fun incrementRetryCount(id: Long)

    /**
     * With IGNORE, a conflicting insert returns -1 instead of throwing, and otherwise the new
     * rowid is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun createLog(log: LogEntity): Long

    /**
     * For accountId 5 and userId 9, rows (5, 9) and (NULL, 9) match, but row (5, 8) does not.
     */
    @Query("SELECT * FROM log_entities WHERE (account_id = :accountId AND user_id = :userId) OR (account_id IS NULL OR user_id IS NULL)")
    fun getAllLogs(accountId: Int, userId: Int): List<LogEntity>

    /**
     * Room re-runs this query and emits a fresh list whenever log_entities changes.
     */
    @Query("SELECT * FROM log_entities WHERE upload_status IN (:statuses)")
    fun getLogsByImportStatusFlow(
        statuses: List<UploadStatus>
    ): Flow<List<LogEntity>>

    @Query("SELECT * FROM log_entities WHERE upload_status IN (:statuses)")
    fun getLogsByImportStatus(statuses: List<UploadStatus>): List<LogEntity>

    @Query("SELECT * FROM log_entities WHERE id = :id")
    fun getLog(id: Long): LogEntity?

    @Query("SELECT * FROM log_entities WHERE id = :id AND ((account_id = :accountId AND user_id = :userId) OR (account_id IS NULL OR user_id IS NULL))")
    fun getLog(accountId: Int, userId: Int, id: Long): LogEntity?

    @Delete
    fun deleteLog(log: LogEntity)

    /**
     * Deletes by key alone, unlike deleteLog, which needs an entity with its id set.
     */
    @Query("DELETE FROM log_entities WHERE id = :id")
    fun deleteLogById(id: Long)
}

/*
 * Defines the Room queries over the logs table, keyed by the base_path column that holds each
 * LogEntity's id. Reads come either as Flow streams, which Room re-emits when the table changes,
 * or as one-shot lists and single rows. Writes are whole-row insert and update, plus targeted
 * UPDATE statements that set one or two columns or add to counters inside SQL. The processing flag
 * and status columns decide which rows the status queries return.
 */
package ai.evtalix.aircontrol2.feature.log.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LogDAO {

    @Query("SELECT * FROM logs")
    fun getAllLogsFlow(): Flow<List<LogEntity>>

    // Sorted by start date, ascending when isAsc is set
    @Query("SELECT * FROM logs WHERE account_id = (:accountId) AND user_id = (:userId) ORDER BY CASE WHEN :isAsc = 1 THEN date_start END ASC, CASE WHEN :isAsc = 0 THEN date_start END DESC")
    fun getLogs(userId: Int, accountId: Int, isAsc: Boolean): Flow<List<LogEntity>>

    /**
     * Room binds isAsc as 1 or 0, and the CASE branch not chosen yields NULL for every row, so it
     * has no effect on order. For example, with isAsc false the first sort key is NULL everywhere
     * and rows sort by date_start descending.
     */
    @Query("SELECT * FROM logs ORDER BY CASE WHEN :isAsc = 1 THEN date_start END ASC, CASE WHEN :isAsc = 0 THEN date_start END DESC")
    fun getLogs(isAsc: Boolean): Flow<List<LogEntity>>

    /**
     * Returns null when no row matches all three values; if several match, only one is returned.
     */
    @Query("SELECT * FROM logs WHERE external_log_uri = (:uri) AND account_id = (:accountId) AND user_id = (:userId)")
    fun getExternalLogByUri(uri: String, accountId: Int, userId: Int): LogEntity?

    @Query("SELECT * FROM logs WHERE base_path = (:flightUUID)")
    fun getLogById(flightUUID: String): LogEntity?

    @Query("SELECT * FROM logs WHERE import_status = (:importStatus) AND account_id = (:accountId) AND user_id = (:profileId) AND processing_record = 0")
    fun getLogsByImportStatus(importStatus: ImportStatus, accountId: Int, profileId: Int): List<LogEntity>

    /**
     * Uses Room's default ABORT conflict strategy, so inserting an id already in the table throws
     * instead of replacing the row.
     */
    @Insert
    fun addLog(log: LogEntity)

    /**
     * Matches on the primary key and rewrites every column from the entity, so counter increments
     * made by other queries after the entity was read are overwritten.
     */
    @Update
    fun updateLog(log: LogEntity)

    @Query("UPDATE logs SET import_status = (:importStatus) WHERE base_path = (:logId)")
    fun updateLogImportStatus(logId: String, importStatus: ImportStatus)

    /**
     * Leaves rows already marked DISABLED unchanged; the quoted literal works only while statuses
     * are stored by enum name.
     */
    @Query("UPDATE logs SET import_status = (:importStatus) WHERE base_path = (:logId) AND import_status != 'DISABLED'")
    fun updateDJILogImportStatus(logId: String, importStatus: ImportStatus)

    @Query("UPDATE logs SET external_log_import_status = (:importStatus) WHERE base_path = (:logId)")
    fun updateExternalImportStatus(logId: String, importStatus: ImportStatus)

    /**
     * Unlike getLogsByImportStatus, this query does not skip rows whose processing_record is set.
     */
    @Query("SELECT * FROM logs WHERE import_status = 'NOT_IMPORTED' AND account_id = (:accountId) AND user_id = :profileId")
    fun getUnprocessedLogs(accountId: Int, profileId: Int): List<LogEntity>

    /**
     * The addition happens inside one UPDATE rather than as a read and a write; an unknown logId
     * changes no rows and raises no error.
     */
    @Query("UPDATE logs SET uploaded_media_count = (uploaded_media_count + 1) WHERE base_path = (:logId)")
    fun incrementMediaUploaded(logId: String)

    @Query("UPDATE logs SET skipped_media_upload = (:skipped) WHERE base_path = (:logId)")
    fun updateMediaSkippedStatus(logId: String, skipped: Boolean)

    @Query("UPDATE logs SET processing_record = (:isProcessing) WHERE base_path = (:logId)")
    fun setProcessingStatus(logId: String, isProcessing: Boolean)

    @Query("UPDATE logs SET processed_path = (:logPath) WHERE base_path = (:logId)")
    fun updateLogPath(logId: String, logPath: String)

    @Query("UPDATE logs SET sync_status = :syncStatus WHERE base_path = :logId")
    fun updateSyncStatus(logId: String, syncStatus: SyncStatus)

    @Query("UPDATE logs SET capture_videos = (capture_videos + 1) WHERE base_path = (:logId)")
    fun incrementVideoCaptures(logId: String)

    @Query("UPDATE logs SET capture_pictures = (capture_pictures + 1) WHERE base_path = (:logId)")
    fun incrementPhotoCaptures(logId: String)

    @Query("UPDATE logs SET dji_equipment_path = (:path), import_status = (:importStatus) WHERE base_path = (:logId)")
    fun updateDJILog(logId: String, path: String, importStatus: ImportStatus)

    @Query("UPDATE logs SET max_altitude = (:altitude) WHERE base_path = (:logId)")
    fun updateMaxAltitude(logId: String, altitude: Double)

    @Query("UPDATE logs SET distance = (distance + :distanceToAdd) WHERE base_path = (:logId)")
    fun increaseLogDistanceTraveled(logId: String, distanceToAdd: Double)

    @Query("UPDATE logs SET duration = (duration + :durationToAdd) WHERE base_path = (:logId)")
    fun increaseFlightDuration(logId: String, durationToAdd: Long)

    @Query("SELECT * FROM logs WHERE session_id = :sessionUUID")
    fun getLogsBySessionId(sessionUUID: String): List<LogEntity>
}

/*
 * Defines the contract for storing flight log entities: adding and updating them, reading them by
 * session, by flight id or as a flow filtered by user and account, and importing log files and
 * media into a flight session while recording import status and file paths.
 */
package ai.evtalix.aircontrol2.feature.log.repository

import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface LogRepository {
    fun addLog(log: LogEntity) : Boolean
    suspend fun updateFlightLog(log: LogEntity)
    /**
     * The result is a Flow to collect, not a one-shot list, and userId and accountId are nullable.
     */
    fun getLogs(userId: Int?, accountId: Int?, sortByAscending: Boolean): Flow<List<LogEntity>>
    suspend fun getLogsBySession(sessionId: String): List<LogEntity>
    suspend fun importLog(
        flightSessionId: String,
        flightId: String,
        filePath: String
    ) : Boolean
    /**
     * Takes an Android Uri rather than a plain path string.
     */
    suspend fun importExternalLog(
        flightSessionId: String,
        flightId: String,
        filePath: Uri
    ) : Boolean
    suspend fun importMedia(
        flightSessionId: String,
        flightId: String,
        mediaId: String,
        filePath: String
    ) : Boolean
    suspend fun updateDJIFlightLogImportStatus(
        flightId: String,
        importStatus: ImportStatus
    ) : Boolean
    suspend fun updateFlightLogImportStatus(
        flightId: String,
        importStatus: ImportStatus
    ) : Boolean
    suspend fun updateFlightLogPath(logId: String, logPath: String) : Boolean
    /**
     * Returns null when no log has this flight id.
     */
    suspend fun getLogByFlightId(flightId: String) : LogEntity?
    fun updateSkippedMediaStatus(logId: String, status: Boolean)
}

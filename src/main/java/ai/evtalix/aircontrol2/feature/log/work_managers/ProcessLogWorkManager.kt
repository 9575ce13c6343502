/*
 * Runs as a background job that takes a flight id from its input data, loads the matching log
 * record and imports that record's files through the log repository. A record with an external log
 * URI goes through the external import alone. Otherwise the custom log is formatted and uploaded,
 * the DJI log is imported as media, and both must succeed. Once the record is found, its
 * processing flag is set before any import and cleared on every later path, including exceptions.
 */
package ai.evtalix.aircontrol2.feature.log.work_managers

import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogDAO
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.utils.LogProcessor
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.common.drone.DroneConnectionMonitor
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID

/**
 * Hilt's worker factory builds this worker: WorkManager supplies the context and parameters, and
 * the dependency graph supplies the repositories and DAO.
 */
@HiltWorker
class ProcessLogWorkManager @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val logRepository: LogRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val connectionMonitor: DroneConnectionMonitor,
    private val logDAO: LogDAO
) : CoroutineWorker(context, workerParams) {
    companion object {
        private const val TAG = "ProcessLogWorkManager"
    }

    override suspend fun doWork(): Result {
        // Declared outside the try so the catch block clears the processing flag only when a
        // record was found and flagged.
        var processingLog: LogEntity? = null
        try {
            // A missing "flightId" key fails the job at once, and no processing flag is touched.
            val flightId = this.inputData.getString("flightId")
            if (flightId == null) {
                Log.d(TAG, "doWork: Flight id not found")
                return Result.failure()
            }

            val flightLog = logRepository.getLogByFlightId(flightId)
            if (flightLog == null) {
                Log.d(TAG, "doWork: Flight log not found for id: $flightId")
                return Result.failure()
            }

            // Marks the log as busy while its imports run. It is cleared after the handlers
            // return or throw.
            processingLog = flightLog
            logDAO.setProcessingStatus(flightLog.id, true)
            if (flightLog.externalLogUri != null) {
                val success = handleExternalFlightLog(flightLog)
                // The flag is cleared before the result is checked, so a failed import does not
                // leave the record marked busy.
                logDAO.setProcessingStatus(flightLog.id, false)
                if (success) return Result.success()

                Log.d(TAG, "doWork: Failed to process and upload log for flightId: $flightId")
                return Result.failure()
            } else {
                // Both handlers run before their results are combined, so a failed custom upload
                // does not stop the DJI import. For example, if the custom upload returns false
                // and the DJI import returns true, the DJI file is still imported but the job
                // reports failure.
                val customFlightLogResult = handleCustomFlightLog(flightLog)
                val djiFlightLogResult = handleDJIFlightLog(flightLog)
                logDAO.setProcessingStatus(flightLog.id, false)

                if (customFlightLogResult && djiFlightLogResult) {
                    return Result.success()
                } else {
                    Log.d(TAG, "doWork: Failed to process and upload log for flightId: $flightId")
                    return Result.failure()
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "AutoImportService: doWork: Failed to process and upload log", e)
            processingLog?.let { logDAO.setProcessingStatus(it.id, false) }
        }

        // Reached only after the catch block, since every path through the try returns.
        return Result.failure()
    }

    private suspend fun handleCustomFlightLog(flightLog: LogEntity): Boolean {
        // When the account is not authenticated, nothing is uploaded and the job fails.
        val authState = evtalixAccountRepository.authenticated.value
        if (!authState)
            return false

        // A custom log that is already importing or imported counts as a failure here, so the
        // whole job fails for such a record.
        val locked = flightLog.importStatus == ImportStatus.IMPORTING || flightLog.importStatus == ImportStatus.IMPORTED
        if (locked) return false

        val logToUpload = processFlightLog(flightLog = flightLog)
        val uploaded = if (logToUpload == null) false else uploadFlightLog(logToUpload)
        Log.d(TAG, "handleCustomFlightLog: Uploaded: custom flight log: $uploaded")

        return uploaded
    }

    private suspend fun handleDJIFlightLog(flightLog: LogEntity): Boolean {
        val authState = evtalixAccountRepository.authenticated.value
        if (!authState)
            return false

        val locked = flightLog.djiFlightLogImportStatus == ImportStatus.IMPORTING || flightLog.djiFlightLogImportStatus == ImportStatus.IMPORTED
        if (locked) return false

        val preImportFlightLog = flightLog
        val logId = preImportFlightLog.id
        val sessionId = preImportFlightLog.sessionId
        val djiLogPath = preImportFlightLog.djiFlightLogPath
        // Each call makes a new random media id for the DJI file.
        val fileId = UUID.randomUUID().toString()
        if (sessionId == null || djiLogPath == null) return false

        return logRepository.importMedia(
            flightSessionId = sessionId,
            flightId = logId,
            mediaId = fileId,
            filePath = djiLogPath
        )
    }

    private suspend fun handleExternalFlightLog(flightLog: LogEntity): Boolean {
        if (flightLog.externalLogImportStatus == ImportStatus.IMPORTING || flightLog.externalLogImportStatus == ImportStatus.IMPORTED) {
            Log.d(TAG, "handleExternalFlightLog: Log has already been imported on this device.")
            return false
        }

        val logId = flightLog.id
        // A record without a session id cannot be imported and returns false.
        val sessionId = flightLog.sessionId ?: return false
        val logUri = Uri.parse(flightLog.externalLogUri) ?: return false

        return logRepository.importExternalLog(
            flightSessionId = sessionId,
            flightId = logId,
            filePath = logUri
        )
    }


    /**
     * Returns the record with processedPath set, building the formatted file only when no path
     * exists yet. Null means there is no base path or formatting failed.
     */
    private suspend fun processFlightLog(flightLog: LogEntity): LogEntity? {
        val equipmentPath = flightLog.equipmentPath
        val telemetryPath = flightLog.telemetryPath
        val sessionId = flightLog.sessionId
        val airframeId = flightLog.accountId
        val organizationId = flightLog.userId
        val fileName = flightLog.basePath
        val logId = flightLog.id
        val manualEntryPath = flightLog.manualLog
        if (fileName == null) return null
        if (flightLog.processedPath == null) { //create processed path as needed
            val formattedLogFilePath = LogProcessor.createFormattedLogFile(
                fileName = logId,
                basePath = fileName,
                equipmentPath = equipmentPath,
                telemetryPath = telemetryPath,
                manualLogPath = manualEntryPath,
                organizationId = airframeId,
                userId = organizationId
            ) ?: return null

            val updatedFlightLog = flightLog.copy(processedPath = formattedLogFilePath)
            // The path is stored so a later run for this log skips formatting. The returned copy
            // carries the same path for the upload step.
            logRepository.updateFlightLogPath(updatedFlightLog.id , formattedLogFilePath)

            return updatedFlightLog
        }

        return flightLog
    }

    /**
     * Uploads the formatted file through importLog. A record missing its session id or processed
     * path is not sent and yields false.
     */
    private suspend fun uploadFlightLog(toUpload: LogEntity): Boolean {
        val path = toUpload.processedPath

        if (toUpload.sessionId == null || path == null)
            return false

        return logRepository.importLog(
            flightSessionId = toUpload.sessionId,
            flightId = toUpload.id,
            filePath = path
        )
    }
}

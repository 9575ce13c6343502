package ai.evtalix.airmesh_sdk_android.managers.offline.worker

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.repositories.log_upload.ILogUploadRepository
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import org.koin.core.component.inject

/**
 * OfflineLogWorkManager is responsible for handling the background work of uploading log files.
 * It extends `CoroutineWorker` to provide easy coroutine integration.
 *
 * @param context The application context.
 * @param workerParams The parameters to configure the worker, provided by `WorkManager`.
 */
class OfflineLogWorkManager(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(
    context,
    workerParams
), IsolatedKoinComponent {

    // Lazily injects the log upload repository.
    private val logUploadRepository: ILogUploadRepository by inject()

    // Lazily injects the data access object for log entities.
    private val logEntityDao: LogEntityDao by inject()

    // Lazily injects the Gson instance for JSON serialization/deserialization.
    private val gson: Gson by inject()

    companion object {
        private const val TAG = "LogWorkManager"
    }

    /**
     * The main work logic that is executed by the worker.
     *
     * @return The result of the work, which is either success or failure.
     */
    override suspend fun doWork(): Result {

        // Gets the serialized log entity from the input data.
        val logEntityJson = inputData.getString("logEntity")
        // Gets the OEM token from the input data.
        val oemToken = inputData.getString("oemToken") ?: return Result.failure()

        // Gson returns null for a missing logEntity input, and assigning that to the non-null
        // LogEntity type throws inside this try, so it also ends as failure.
        val logEntity: LogEntity = try {
            // Deserializes the JSON string into a LogEntity object.
            gson.fromJson(logEntityJson, LogEntity::class.java)
        } catch (e: Exception) {
            // If deserialization fails, return a failure result.
            Log.d(TAG, "doWork: Failed to convert log entity from JSON")
            // Failure, not retry, so WorkManager will not rerun this request with the same
            // unreadable input.
            return Result.failure()
        }

        // Attempts to upload the log file.
        val result = logUploadRepository.uploadLog(
            logEntity,
            oemToken
        )

        // The row is deleted only after a confirmed upload, so a failed attempt leaves it in the
        // database.
        return if (result) {
            // If the upload is successful, delete the log entity from the database.
            logEntityDao.deleteLog(logEntity)
            Result.success()
        } else {
            // If the upload fails, increment the retry count and update the upload status.
            logEntityDao.incrementRetryCount(logEntity.id)
            // The row is kept with its file path unchanged and marked UPLOAD_FAILED, after its
            // retry count has been raised.
            logEntityDao.setLogUploadStatus(
                logEntity.id,
                UploadStatus.UPLOAD_FAILED,
                logEntity.unifiedLogFilePath
            )
            // Failure rather than retry, so any later attempt depends on the stored status and
            // retry count, not on WorkManager rescheduling.
            Result.failure()
        }
    }

}

/*
 * Converts a background job's input Data into a worker result for one log: the id and online flag
 * are read, the repository saves the log, and a successful online save also looks the log up and
 * queues it for upload.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.worker

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.managers.offline.IOfflineUploadManager
import ai.evtalix.airmesh_sdk_android.repositories.log_upload.ILogUploadRepository
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao

import androidx.work.Data
import androidx.work.ListenableWorker

import org.koin.core.component.inject

class WorkerHelper : IsolatedKoinComponent {
    private val logUploadRepository: ILogUploadRepository by inject()
    private val offlineUploadManager: IOfflineUploadManager by inject()
    private val logEntityDao: LogEntityDao by inject()

    suspend fun handleLog(inputData: Data): ListenableWorker.Result {
        val logId = inputData.getLong("logId", -1)
        val online = inputData.getBoolean("online", false)
        // A missing logId key yields the default -1, which fails before any save is tried.
        if (logId == -1L) {
            return ListenableWorker.Result.failure()
        }
        val result = logUploadRepository.saveLog(logId)
        // Saved logs are queued for upload only when online
        if (online && result) {
            // A null lookup queues nothing, yet the result below is still success.
            logEntityDao.getLog(logId)?.let { log -> offlineUploadManager.addJobToQueue(log) }
        }
        return if (result) ListenableWorker.Result.success() else ListenableWorker.Result.failure()
    }
}

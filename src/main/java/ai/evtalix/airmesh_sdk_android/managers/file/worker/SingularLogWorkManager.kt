/*
 * A coroutine WorkManager worker that passes its input data to a new WorkerHelper and returns that
 * helper's Result. Success, retry and failure are therefore all decided by handleLog.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.worker

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class SingularLogWorkManager(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), IsolatedKoinComponent {

    override suspend fun doWork(): Result {
        // A new helper is created for each run, so no state carries over between runs.
        val workerHelper = WorkerHelper()
        return workerHelper.handleLog(inputData)
    }


    companion object {
        private const val TAG = "LogWorkManager"
    }
}

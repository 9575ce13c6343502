/*
 * Schedules a one-time background job through WorkManager. The job passes a log's id, account,
 * user and online flag to SingularLogWorkManager as input data. Each call enqueues a separate
 * request, and nothing removes duplicates for the same logId.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.worker

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import java.util.UUID

import org.koin.core.component.inject

class LogWorkManagerHandler : ILogWorkManagerHandler, IsolatedKoinComponent {
    val context: Context by inject()
    override fun createWorker(logId: Long, accountId: Int, userId: Int, online: Boolean) {

        // The random tag matches only this one request. It is not returned, so callers cannot use
        // it later to look up or cancel the work.
        val workID = UUID.randomUUID().toString();
        val request = OneTimeWorkRequestBuilder<SingularLogWorkManager>()
            .setInputData(
                Data.Builder().apply {
                    putLong("logId", logId)
                    putInt("accountId", accountId)
                    putInt("userId", userId)
                    putBoolean("online", online)
                }.build()
            )
            .addTag(workID)
            .build()

        // The request is enqueued with no constraints, so WorkManager may run it as soon as it is
        // scheduled.
        WorkManager
            .getInstance(context)
            .enqueue(request)
    }

}

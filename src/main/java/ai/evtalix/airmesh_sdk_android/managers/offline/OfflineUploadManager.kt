/*
 * Uploads stored log entries whenever the device is online by handing each one to a WorkManager
 * job. A network-state collector starts on setup: on each connected state it builds a fresh queue
 * and fills it with logs marked ready or failed, and on any other state it asks the current queue
 * to stop after its running task. Each queued job enqueues one upload work request and suspends
 * until that work finishes. The setup call must come first, because jobs are dropped while no
 * configuration is stored.
 */
package ai.evtalix.airmesh_sdk_android.managers.offline

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.offline.worker.OfflineLogWorkManager
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import ai.evtalix.airmesh_sdk_android.utils.WorkerQueue
import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.inject

class OfflineUploadManager: IOfflineUploadManager,
    IsolatedKoinComponent {

    private val context: Context by inject()
    private val networkService: INetworkService by inject()
    internal val logEntityDao: LogEntityDao by inject()
    private val gson: Gson by inject()

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the collector or other uploads
     * launched here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Stays null until setupOfflineUploadListener runs, and addJobToQueue ignores every log until
     * then.
     */
    private var airMeshConfig: AirMeshConfig ?= null

    /**
     * Replaced by a new queue on every connected state, so callers must not hold on to an old one.
     */
    internal var workerQueue: WorkerQueue? = null

    companion object {
        private const val TAG = "OfflineUploadManager"
    }

    override fun setupOfflineUploadListener(airMeshConfig: AirMeshConfig) {
        this.airMeshConfig = airMeshConfig
        coroutineScope.launch(Dispatchers.IO) {
            // Non-connected states only stop the queue after its current task and never rebuild
            // it.
            networkService.getNetworkState().collect { networkState ->
                if (networkState == NetworkState.CONNECTED) {
                    workerQueue = WorkerQueue(true)
                    // Both fresh and previously failed logs are fetched, so failed uploads are
                    // retried on each reconnect.
                    val rootDir = logEntityDao.getLogsByImportStatus( listOf(UploadStatus.READY_TO_UPLOAD,
                        UploadStatus.UPLOAD_FAILED))
                    rootDir.forEach { addJobToQueue(it) }
                } else workerQueue?.cancelAfterCurrentTask()
            }
        }
    }



     override fun addJobToQueue(logEntity: LogEntity) {
        // The config is captured here so the deferred job uses the one stored at submit time.
        airMeshConfig?.let { config ->
            val currentJobs = workerQueue?.getCurrentJobs() ?: listOf()
            val jobID = logEntity.id.toString()

            // Skips logs already queued by id string, so a log with id 7 is not added twice while
            // job "7" is pending.
            for (job in currentJobs) {
                if (job == jobID) return

            }

            workerQueue?.submit(jobID) {
                // This will be executed when the job is processed
                createWorkerTask(logEntity = logEntity, airMeshConfig = config)
            }
        }
    }

    // Enqueues the upload work and suspends until the work has finished
    private suspend fun createWorkerTask(
        logEntity: LogEntity, airMeshConfig: AirMeshConfig ) = suspendCancellableCoroutine {
            cont ->
        coroutineScope.launch(Dispatchers.IO) {
            // A unique tag makes the later tag lookup match only this request.
            val randomId = UUID.randomUUID().toString()
            val oneTimeWorkRequestBuilder = OneTimeWorkRequest.Builder(OfflineLogWorkManager::class.java)
            val jsonLogEntity = gson.toJson(logEntity)

            val builder = Data.Builder()
            builder.putString("logEntity", jsonLogEntity)
            builder.putString("oemToken", airMeshConfig.oemToken)
            val data = builder.build()
            oneTimeWorkRequestBuilder.setInputData(data)
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(
                oneTimeWorkRequestBuilder.addTag(randomId).build()
            )
            val workInfo = workManager.getWorkInfosByTagLiveData(randomId)
            // first suspends until the list has an entry whose state is finished (succeeded,
            // failed or cancelled), so the queue job lasts as long as the upload.
            workInfo.asFlow().first{
                it.isNotEmpty() && it[0].state.isFinished
            }
            cont.resume(Unit)

        }
    }
}

/*
 * Runs submitted coroutine blocks strictly one after another. submit creates each block as a
 * lazily started Job and adds it to an unbounded channel. The loop in start() joins each job in
 * order, which is what starts it, so nothing runs until start is called or isAutomatic is set.
 * Jobs given an id stay in jobMap until they complete so they can be cancelled or listed.
 */
package ai.evtalix.airmesh_sdk_android.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Worker queue with single worker
 */
class WorkerQueue(isAutomatic: Boolean = false) {
    private var cancelAfterCurrentTask = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val queue = Channel<Job>(capacity = Channel.UNLIMITED)

    private val _isWorking = MutableStateFlow(false)
    val isWorking: StateFlow<Boolean> = _isWorking;

    private val jobMap: MutableMap<String, Job> = ConcurrentHashMap<String, Job>()

    init {
        if(isAutomatic){
            start()
        }
    }
    fun start() {
        scope.launch(Dispatchers.Default) {
            // Iterating the channel suspends while it is empty and ends when the channel is
            // cancelled.
            for (job in queue) {
                job.join() // Wait for the task to complete
                _isWorking.value = !queue.isEmpty // Worker stays busy while more tasks are queued

                // The flag is read only after a job finishes, so an idle worker does not stop
                // until the next job completes.
                if(cancelAfterCurrentTask){
                    cancel()
                    break
                }
            }
        }
    }

    fun submit(
        id: String? = null,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // This locks on the shared Unit object, so submit calls from every WorkerQueue instance
        // are serialized together.
        synchronized(Unit) {
            _isWorking.value = true // Mark the worker as busy before starting the task
            // Starting the job lazily keeps it from running until the worker loop joins it.
            val job = scope.launch(context, start = CoroutineStart.LAZY, block = block)

            if (id != null) {
                jobMap[id] = job
            }
            // This also fires on cancellation, so cancelled jobs leave the map too.
            job.invokeOnCompletion {
                if (id != null) {
                    jobMap.remove(id)
                }
            }
            // The result is ignored, so once the channel is cancelled a submitted job is never
            // run.
            queue.trySend(job)
        }
    }

    fun cancelTask(id: String) {
        // Cancelling a job that has not started completes it, so the worker's join returns at once
        // and moves on.
        jobMap[id]?.let { job ->
            job.cancel()
            jobMap.remove(id)
        }
    }

    fun cancel(){
        // Cancelling the channel ends the worker loop and drops jobs that were queued but not
        // started.
        queue.cancel()
        scope.cancel()
        jobMap.clear()
    }

    fun cancelAfterCurrentTask(){
        cancelAfterCurrentTask = true;
    }

    fun getCurrentJobs() : List<String>{
        // This is a snapshot of ids for tracked jobs that have not yet completed.
        return jobMap.keys.toList()
    }
}

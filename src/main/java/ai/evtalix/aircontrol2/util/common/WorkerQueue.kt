/*
 * Runs submitted coroutine blocks one at a time in submission order: submit launches each lazily
 * in an IO scope and queues its job in an unlimited channel, and the loop from start joins each in
 * turn. isWorking turns true on submit and is recomputed after each job. Nothing runs until start
 * is called, directly or via isAutomatic.
 */
package ai.evtalix.aircontrol2.util.common

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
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

class WorkerQueue(
    isAutomatic: Boolean = false
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val queue = Channel<Job>(Channel.UNLIMITED)
    private val _isWorking = MutableStateFlow<Boolean>(false)
    val isWorking: StateFlow<Boolean> = _isWorking

    private val jobMap = mutableMapOf<String, Job>()

    init {
        if (isAutomatic) {
            start()
        }
    }

    fun start() {
        scope.launch(Dispatchers.Default) {
            for (job in queue) {
                // Joining a lazy job is what starts it, so jobs never overlap.
                job.join() // Suspend until the job completes
                _isWorking.value = !queue.isEmpty
            }
        }
    }

    fun submit(id: String? = null, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        synchronized(Unit) {
            _isWorking.value = true
            val job = scope.launch(context, start = CoroutineStart.LAZY, block = block)
            if (id != null)
                jobMap[id] = job
            queue.trySend(job)
        }
    }

    /**
     * A job cancelled before its turn still reaches the loop, where join returns without running
     * the block.
     */
    fun cancelTask(id: String) {
        val job = jobMap[id] ?: return
        job.cancel()
        jobMap.remove(id)
    }

    fun cancel() {
        queue.cancel()
        scope.cancel()
    }
}

/*
 * Runs suspend tasks on an IO scope so that tasks sharing a key run one at a time while different
 * keys run in parallel. Each key has a Mutex and a pending count, kept together under one lock.
 * Because of the empty exception handler and SupervisorJob, a failing task is swallowed and does
 * not stop other tasks.
 */
package ai.evtalix.airmesh_sdk_android.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Worker queue with execution limited to one task per tag
 */
class UniqueTaskManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    private val activeTasks = mutableMapOf<String, Mutex>()
    private val pendingCounts = mutableMapOf<String, Int>()

    fun executeTask(uniqueKey: String, task: suspend () -> Unit) {
        val mutex = synchronized(activeTasks) {
            // The count goes up under the same lock as the mutex lookup, so cleanup cannot drop a
            // mutex that a new task is about to use.
            pendingCounts[uniqueKey] = (pendingCounts[uniqueKey] ?: 0) + 1
            activeTasks.getOrPut(uniqueKey) {
                Mutex()
            }
        }
        scope.launch {
            mutex.withLock {
                try {
                    task()
                } finally {
                    synchronized(activeTasks) {
                        // This still runs inside the key's mutex. For example, two queued tasks
                        // give a count of 2. The first to finish leaves 1 and keeps the mutex, and
                        // the second removes both entries.
                        val left = (pendingCounts[uniqueKey] ?: 1) - 1
                        if (left <= 0) {
                            pendingCounts.remove(uniqueKey)
                            activeTasks.remove(uniqueKey)
                        } else {
                            pendingCounts[uniqueKey] = left
                        }
                    }
                }
            }
        }
    }

}

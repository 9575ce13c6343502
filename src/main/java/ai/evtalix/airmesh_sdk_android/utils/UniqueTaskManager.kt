package ai.evtalix.airmesh_sdk_android.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Worker queue with execution limited to one task per tag
 */
class UniqueTaskManager {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val activeTasks = mutableMapOf<String, Mutex>()

    fun executeTask(uniqueKey: String, task: suspend () -> Unit) {
        // Calls made while the key has an entry share its Mutex, so their tasks run one at a time.
        val mutex = activeTasks.getOrPut(uniqueKey) {
            Mutex()
        }
        scope.launch {
            mutex.withLock {
                try {
                    task()
                } finally {
                    // Runs even when the task throws.
                    activeTasks.remove(uniqueKey)
                }
            }
        }
    }

}

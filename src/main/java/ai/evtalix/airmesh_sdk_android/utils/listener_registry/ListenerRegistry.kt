/*
 * Keeps listeners in a list guarded by a coroutine Mutex, so registering, removing and notifying
 * never overlap.
 */
package ai.evtalix.airmesh_sdk_android.utils.listener_registry

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ListenerRegistry<T> : IListenerRegistry<T> {

    private var listeners: MutableList<T> = mutableListOf()
    private val mutex =  Mutex()

    override suspend fun register(listener: T) {
        mutex.withLock {
            // Duplicates are kept, so a listener added twice is notified twice.
            listeners.add(listener)
        }
    }

    override suspend fun unregister(listener: T) {
        mutex.withLock {
            listeners.remove(listener)
        }
    }

    /**
     * The lock is held for the whole loop, so register and unregister calls wait until every
     * listener has run.
     */
    override suspend fun notifyWithLock(block: (T) -> Unit) {
        mutex.withLock {
            for (listener in listeners) {
                block(listener)
            }
        }
    }
}

/*
 * Contract for suspending listener registration and a broadcast that runs a block for each
 * registered listener.
 */
package ai.evtalix.airmesh_sdk_android.utils.listener_registry

interface IListenerRegistry<T> {
    suspend fun register(listener: T)
    suspend fun unregister(listener: T)
    suspend fun notifyWithLock(block: (T) -> Unit)
}

// Stands in for ai.evtalix.pusher.rest, the client of an outside push service (its server is not
// reachable here, and the module is not in the first commit). Written from the callers in
// airmesh_sdk_android/managers/pusher: it keeps its settings, makes no network call and reports
// nothing.

package ai.evtalix.pusher.rest

/**
 * Push client for one app; [trigger] sends nothing.
 */
class PusherAsync(
    private val appId: String,
    private val key: String,
    private val secret: String
) {
    private var cluster: String? = null
    private var encrypted = false

    fun setCluster(cluster: String) {
        this.cluster = cluster
    }

    fun setEncrypted(encrypted: Boolean) {
        this.encrypted = encrypted
    }

    /**
     * Would publish [data] as [eventName] on [channel]; the stand-in drops it.
     */
    fun trigger(channel: String, eventName: String, data: Any) {
    }

    fun close() {
    }
}

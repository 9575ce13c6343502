package ai.evtalix.airmesh_sdk_android.managers.pusher

import ai.evtalix.airmesh_sdk_android.managers.pusher.models.PusherConnection
import ai.evtalix.pusher.rest.PusherAsync

/**
 * A factory for creating PusherAsync instances.
 *
 * This class implements the IPusherFactory interface and is responsible for creating and configuring
 * PusherAsync objects from a PusherConnection object.
 */
class PusherFactory : IPusherFactory {
    /**
     * Gets a PusherAsync instance for the given PusherConnection.
     *
     * @param pusherConnection The PusherConnection to use for creating the PusherAsync instance.
     * @return A PusherAsync instance.
     */
    override fun getPusherAsync(pusherConnection: PusherConnection): PusherAsync {
        // Each call builds a new client, which the caller owns and closes.
        val async = PusherAsync(pusherConnection.pusherAppId, pusherConnection.pusherKey, pusherConnection.pusherSecret)
        async.setCluster(pusherConnection.pusherCluster)
        // Cluster and TLS are set before returning, because the manager may send on this client as
        // soon as it enters the connection map.
        async.setEncrypted(pusherConnection.pusherTls)
        return async
    }
}

package ai.evtalix.airmesh_sdk_android.managers.pusher

import ai.evtalix.airmesh_sdk_android.managers.pusher.models.PusherConnection
import ai.evtalix.pusher.rest.PusherAsync

/**
 * An interface for a factory that creates PusherAsync instances.
 *
 * This factory is responsible for creating and configuring PusherAsync objects based on the provided
 * PusherConnection details.
 */
interface IPusherFactory {
    /**
     * Gets a PusherAsync instance for the given PusherConnection.
     *
     * @param pusherConnection The PusherConnection to use for creating the PusherAsync instance.
     * @return A PusherAsync instance.
     */
    fun getPusherAsync(pusherConnection: PusherConnection): PusherAsync
}

/*
 * Maps a StartPusherResponse onto PusherConnection; Java callers see this function on the class
 * PusherConnectionKt.
 */
@file:JvmName("PusherConnectionKt")

package ai.evtalix.airmesh_sdk_android.managers.pusher.models

import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartPusherResponse

fun StartPusherResponse.toPusherConnection(): PusherConnection {
    // The arguments are positional, so they must follow the constructor's order.
    return PusherConnection(
        this.pusherAppId, this.pusherKey, this.pusherSecret, this.pusherCluster,
        this.pusherTls, this.pusherChannel, this.pusherEvent
    )
}

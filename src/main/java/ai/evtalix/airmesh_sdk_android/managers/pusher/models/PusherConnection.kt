/*
 * Holds Pusher connection settings that Gson fills from snake_case JSON keys given in
 * @SerializedName, so renaming a property leaves the JSON shape unchanged.
 */
package ai.evtalix.airmesh_sdk_android.managers.pusher.models

import com.google.gson.annotations.SerializedName

data class PusherConnection(
    @SerializedName("pusher_app_id")
    val pusherAppId: String,
    @SerializedName("pusher_key")
    val pusherKey: String,
    @SerializedName("pusher_secret")
    val pusherSecret: String,
    @SerializedName("pusher_cluster")
    val pusherCluster: String,
    @SerializedName("pusher_tls")
    val pusherTls: Boolean,
    @SerializedName("pusher_channel")
    val pusherChannel: String,
    @SerializedName("pusher_event")
    val pusherEvent: String
)

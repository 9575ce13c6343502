/*
 * Gson maps each snake_case JSON key below onto its camelCase property; Gson does not enforce
 * Kotlin non-null types, so a missing key leaves null in a non-null field.
 */
package ai.evtalix.airmesh_sdk_android.services.api.start_pusher

import com.google.gson.annotations.SerializedName

data class StartPusherResponse(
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

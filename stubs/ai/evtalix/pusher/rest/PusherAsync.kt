// Stands in for ai.evtalix.pusher.rest, the client of an outside push service (the module is not in this
// repository). Written from the callers in airmesh_sdk_android/managers/pusher: trigger publishes the event in the push
// service's REST form (POST apps/{appId}/events, a JSON body with name, channel and data, signed with the app's key
// and secret) to the host that the host setting names (BuildConfig.API_HOST). With the setting unset it sends
// nothing, since the push service's own host (of the cluster) can't be reached here.

package ai.evtalix.pusher.rest

import ai.evtalix.aircontrol2.BuildConfig

import android.util.Log

import com.google.gson.Gson

import java.io.IOException
import java.security.MessageDigest

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Push client for one app. [trigger] sends without waiting for the answer; after [close] nothing is sent.
 * The cluster and encryption settings are kept; the host setting gives the scheme and host in their place.
 */
class PusherAsync(
    private val appId: String,
    private val key: String,
    private val secret: String
) {
    private var cluster: String? = null
    private var encrypted = false

    @Volatile
    private var closed = false

    fun setCluster(cluster: String) {
        this.cluster = cluster
    }

    fun setEncrypted(encrypted: Boolean) {
        this.encrypted = encrypted
    }

    /**
     * Publishes [data], as JSON, as [eventName] on [channel].
     */
    fun trigger(channel: String, eventName: String, data: Any) {
        if (closed || BuildConfig.API_HOST.isEmpty()) return
        val body = gson.toJson(mapOf("name" to eventName, "channel" to channel, "data" to gson.toJson(data)))
        val path = "/apps/$appId/events"
        // The pairs in name order, as the signature covers them.
        val query = "auth_key=$key&auth_timestamp=${System.currentTimeMillis() / 1000}&auth_version=1.0" +
            "&body_md5=${hex(MessageDigest.getInstance("MD5").digest(body.toByteArray()))}"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val signature = hex(mac.doFinal("POST\n$path\n$query".toByteArray()))
        val request = Request.Builder()
            .url("${BuildConfig.API_HOST}$path?$query&auth_signature=$signature")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, "trigger: $eventName on $channel not sent: ${e.localizedMessage}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { if (!it.isSuccessful) Log.d(TAG, "trigger: $eventName on $channel refused: ${it.code}") }
            }
        })
    }

    fun close() {
        closed = true
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    companion object {
        private const val TAG = "PusherAsync"
        private val client = OkHttpClient()
        private val gson = Gson()
    }
}

/*
 * Only Success carries data, an AirMeshRoomData; the three other outcomes are singletons, so a
 * when needs no else.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream.models

import androidx.annotation.Keep

@Keep
sealed class LivestreamStartResponse {
    data class Success(val roomData: AirMeshRoomData): LivestreamStartResponse()

    object Unauthorized: LivestreamStartResponse()

    object AlreadyStreaming: LivestreamStartResponse()

    object UnknownError: LivestreamStartResponse()
}

/*
 * Declares suspending calls that start a livestream from given parameters and stop one identified
 * by an aircraft serial number, each returning a response model.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream

import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamEndResponse
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamStartParams
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamStartResponse

interface ILivestreamManager {
    suspend fun startStreaming(params: LivestreamStartParams): LivestreamStartResponse
    suspend fun stopStreaming(aircraftSerialNumber: String): LivestreamEndResponse
}

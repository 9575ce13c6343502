/*
 * Starts and ends livestream rooms for aircraft through the AirMesh API, keeping at most one
 * active stream per serial number in an in-memory map. startStreaming looks up the aircraft id for
 * the serial number and creates a room at the user's position. It then records the returned room
 * id and token, along with the account id and id token. stopStreaming reads that record to end the
 * room and drops it only on a successful reply. HTTP failures and thrown exceptions become result
 * values rather than propagating.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.ActiveStream
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.AirMeshRoomData
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamEndResponse
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamStartParams
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamStartResponse
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.api.livestream.CreateRoomBodyDto
import ai.evtalix.airmesh_sdk_android.services.api.livestream.CreateRoomUserLocationDto
import ai.evtalix.airmesh_sdk_android.services.api.livestream.UserLocationGeometryDto
import android.util.Log
import org.koin.core.component.inject

internal class LivestreamManager: ILivestreamManager, IsolatedKoinComponent {

    private val airMeshApiService: AirMeshApiService by inject()

    /**
     * Keyed by aircraft serial number; an entry exists from a successful room creation until a
     * successful end call, and it blocks a second start for the same aircraft.
     */
    private val serialNumberToRoomMap: MutableMap<String, ActiveStream> = mutableMapOf()

    override suspend fun startStreaming(params: LivestreamStartParams): LivestreamStartResponse {
        try {
            val existingRoom = serialNumberToRoomMap[params.serialNumber]
            // Returns before any network call, so a repeated start for the same serial number
            // never creates another room.
            if (existingRoom != null) return LivestreamStartResponse.AlreadyStreaming

            // Null when no aircraft matches or the search fails; it is passed on to room creation
            // unchanged.
            val aircraftId = getAircraftId(params.accountId, params.serialNumber, params.idToken)

            val userLocation = CreateRoomUserLocationDto(
                geometry = UserLocationGeometryDto(
                    coordinates = listOf(params.longitude, params.latitude)
                )
            )
            val createRoomRequestDto = CreateRoomBodyDto(
                userLocation = userLocation,
                aircraftId = aircraftId
            )

            val accountId = params.accountId

            val response = airMeshApiService.createLivestreamRoom(
                accountId,
                createRoomRequestDto,
                "Bearer ${params.idToken}"
            )
            // The 401 check comes before the body check so an unauthorized reply is reported apart
            // from other failures; a null response falls through to UnknownError.
            if (response?.code() == 401) return LivestreamStartResponse.Unauthorized

            val responseBody = response?.body()
            if (responseBody != null && response.isSuccessful) {
                val roomData = AirMeshRoomData(
                    responseBody.data.id, responseBody.meta.token, responseBody.meta.url
                )
                // The id token is stored so stopStreaming can later authorize the end call without
                // the caller passing it again.
                serialNumberToRoomMap[params.serialNumber] =
                    ActiveStream(roomData.roomId, params.accountId, roomData.token, params.idToken)
                return LivestreamStartResponse.Success(roomData)
            } else {
                return LivestreamStartResponse.UnknownError
            }
        } catch (exception: Exception) {
            return LivestreamStartResponse.UnknownError
        }
    }

    // Looks up the aircraft with the given serial number in the account; null when not found or on failure.
    private suspend fun getAircraftId(accountId: Int, serialNumber: String, token: String): Int? {
        try {
            val response = airMeshApiService.searchAircraft(
                accountId = accountId,
                search = serialNumber,
                authHeader = "Bearer $token"
            )
            val aircraftList = response?.body()?.data
            if (response != null && response.isSuccessful && aircraftList != null) {
                // The search term may match more than one aircraft, so only an exact serial number
                // match is taken, and the first such match wins.
                return aircraftList.firstOrNull { it.serialNumber == serialNumber }?.id
            }
            return null
        } catch (exception: Exception) {
            Log.d(TAG, "getAircraftId: unable to get aircraft id for $serialNumber due to ${exception.localizedMessage}")
            return null
        }
    }

    override suspend fun stopStreaming(aircraftSerialNumber: String): LivestreamEndResponse {
        try {
            // A serial number with no recorded stream counts as already stopped.
            val activeStreamInfo = serialNumberToRoomMap[aircraftSerialNumber] ?: return LivestreamEndResponse.Success

            val response = airMeshApiService.endLivestreamRoom(
                activeStreamInfo.accountId,
                activeStreamInfo.roomId,
                "Bearer ${activeStreamInfo.idToken}"
            )
            when {
                response?.code() == 401 -> {
                    return LivestreamEndResponse.Unauthorized
                }
                response?.isSuccessful == true -> {
                    // The entry is removed only on success, so after a 401 or another error it
                    // stays, a later stop can retry the same room, and start keeps returning
                    // AlreadyStreaming.
                    serialNumberToRoomMap.remove(aircraftSerialNumber)
                    return LivestreamEndResponse.Success
                }
                else -> {
                    return LivestreamEndResponse.UnknownError
                }
            }
        } catch (exception: Exception) {
            // Any exception from the call leaves the map entry in place.
            return LivestreamEndResponse.UnknownError
        }
    }

    companion object {
        private const val TAG = "LivestreamManager"
    }

}

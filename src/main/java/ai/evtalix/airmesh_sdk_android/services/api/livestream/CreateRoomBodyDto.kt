/*
 * Request body for creating a livestream room, with provider defaulting to livekit and the user
 * location required; Gson writes the location under user_location and the optional aircraft id
 * under aircraft_id.
 */
package ai.evtalix.airmesh_sdk_android.services.api.livestream

import com.google.gson.annotations.SerializedName

data class CreateRoomBodyDto(
  val provider: String = "livekit",
  @SerializedName("user_location")
  val userLocation: CreateRoomUserLocationDto,
  @SerializedName("aircraft_id")
  val aircraftId: Int? = null,
)

/*
 * Request body for creating a room; provider falls back to "livekit" and aircraftId to null when
 * callers omit them.
 */
package ai.evtalix.aircontrol2.services.api.livestream.model.dto

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature

data class CreateRoomBodyDto(
    val provider: String = "livekit",
    @SerializedName("user_location")
    val userLocation: Feature,
    @SerializedName("aircraft_id")
    val aircraftId: Int? = null,
)

package ai.evtalix.aircontrol2.services.api.mapbox.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * This has the same fields as AirspaceMapModifiersDto, plus allowToggle.
 */
data class AirspaceMapLayerDto(
    val id: String,
    val title: String?,
    val source: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    val description: String?,
    @SerializedName("allow_toggle")
    val allowToggle: Boolean?,
    // key is mapbox style uri
    // value is a list of mapbox style spec field objects
    val styles: Map<String, List<JsonObject>>?
)

package ai.evtalix.aircontrol2.services.api.mapbox.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null. styles may be absent, or have no entries.
 */
data class AirspaceMapModifiersDto(
    val id: String,
    val title: String?,
    val source: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    val description: String?,
    // key is mapbox style uri
    // value is a list of mapbox style spec field objects
    val styles: Map<String, List<JsonObject>>?
)

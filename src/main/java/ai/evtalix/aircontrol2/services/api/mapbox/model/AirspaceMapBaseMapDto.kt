/*
 * Gson model for a base map entry. Snake_case JSON keys map to these properties, and every field
 * except id is nullable.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

import com.google.gson.annotations.SerializedName

data class AirspaceMapBaseMapDto(
    val id: String,
    val description: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("mapbox_path")
    val mapboxPath: String?,
    val name: String?,
    @SerializedName("is_default")
    val isDefault: Boolean?
)

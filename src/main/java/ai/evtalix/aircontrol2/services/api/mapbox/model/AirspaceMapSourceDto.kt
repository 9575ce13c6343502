/*
 * Describes one airspace map data source; Gson reads the JSON keys source_url and data_format into
 * camelCase properties.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

import com.google.gson.annotations.SerializedName

data class AirspaceMapSourceDto(
    val handle: String?,
    val title: String?,
    @SerializedName("source_url") val sourceUrl: String?,
    val host: String?,
    @SerializedName("data_format") val dataFormat: String?,
    val region: String?
)

/*
 * Gson model holding an optional integer zoom range and a list of preview property entries, all
 * nullable.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

import com.google.gson.annotations.SerializedName

data class AirspaceMapPreviewPropertiesDto(
    @SerializedName("zoom_min")
    val zoomMin: Int?,
    @SerializedName("zoom_max")
    val zoomMax: Int?,
    val properties: List<AirspaceMapPreviewPropertyDto>?
)

/*
 * Links a style and its layer to a source and source layer, keeping the raw Gson style JSON.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

import com.google.gson.JsonObject

data class AirspaceMapStyleLayer(
    val styleId: String?,
    val styleLayerId: String?,
    val source: String?,
    val sourceLayer: String?,
    val rawStyle: JsonObject?,
)

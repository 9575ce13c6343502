package ai.evtalix.aircontrol2.services.api.advisories.model

import ai.evtalix.aircontrol2.models.EvtalixColor
import com.google.gson.JsonObject

/**
 * One advisory of an airspace. properties holds the advisory's raw GeoJSON properties; details are
 * the key and value rows shown when the card is expanded.
 */
data class EvtalixAdvisory(
    val type: String?,
    val name: String,
    val description: String,
    val color: EvtalixColor,
    val distance: EvtalixDistance,
    val details: List<EvtalixAdvisoryDetail>,
    val properties: JsonObject?,
)

/*
 * Serializable polygon: a type tag plus nested coordinate lists whose innermost lists are numeric
 * positions.
 */
package ai.evtalix.aircontrol2.models

import kotlinx.serialization.Serializable

@Serializable
data class Polygon(
    var type: String? = "Polygon",
    var coordinates: List<List<List<Double>>>? = listOf()
)

package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * A GeoJSON polygon: rings, then positions, then longitude/latitude pairs.
 */
data class EvtalixLaancGeometry(
    val type: String,
    val coordinates: List<List<List<Double>>>
)

package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * The operation area of a request, a GeoJSON feature.
 */
data class EvtalixLaancOperation(
    val type: String,
    val properties: EvtalixLaancProperties?,
    val geometry: EvtalixLaancGeometry
)

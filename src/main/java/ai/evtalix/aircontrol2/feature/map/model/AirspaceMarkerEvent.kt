/*
 * Events that draw an airspace marker at a coordinate, or remove it.
 */
package ai.evtalix.aircontrol2.feature.map.model

sealed class AirspaceMarkerEvent {
    data class Draw(
        val lat: Double,
        val lon: Double
    ) : AirspaceMarkerEvent()

    data object Remove : AirspaceMarkerEvent()
}

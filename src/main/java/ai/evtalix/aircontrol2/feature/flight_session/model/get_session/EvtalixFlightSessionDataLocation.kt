package ai.evtalix.aircontrol2.feature.flight_session.model.get_session

/**
 * GeoJSON-style point: coordinates hold latitude at index 0 and longitude at index 1.
 */
data class EvtalixFlightSessionDataLocation(
    val type: String?,
    val coordinates: List<Double>?,
)

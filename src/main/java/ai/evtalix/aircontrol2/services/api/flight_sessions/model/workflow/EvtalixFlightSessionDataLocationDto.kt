package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow

/**
 * A GeoJSON point of where the session started.
 */
data class EvtalixFlightSessionDataLocationDto(
    val type: String?,
    val coordinates: List<Double>?,
)

package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto

/**
 * Represents the current Flight Session
 */
data class CurrentFlightSession(
    val uuid: String,
    val originMethod: OriginMethodDto?
)

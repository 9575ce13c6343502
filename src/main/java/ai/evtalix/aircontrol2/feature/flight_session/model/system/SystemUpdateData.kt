package ai.evtalix.aircontrol2.feature.flight_session.model.system

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto

/**
 * Update issued by the system, identified by its origin method.
 */
data class SystemUpdateData(
  val originMethodDto: OriginMethodDto,

  val stub: Boolean,
)

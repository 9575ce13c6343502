package ai.evtalix.aircontrol2.feature.flight_session.model.system

import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginSystemDto
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * Flight session event describing an action issued by the system, identified by its origin method and system.
 */
data class FlightSystemEvent(
  val originMethod: OriginMethodDto,
  val originSystem: OriginSystemDto,
  val isExternallyFlown: Boolean,
  val originEnv: String = "android",

  // ================================================================================
  // Inherited from IFlightSessionEvent
  // ================================================================================
  override val flightSessionUUD: String,
  override val timestamp: Long = currentTimeSeconds(),
  override val workflowStepId: Int? = null
): IFlightSessionEvent

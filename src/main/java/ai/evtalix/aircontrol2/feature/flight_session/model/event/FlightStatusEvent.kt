package ai.evtalix.aircontrol2.feature.flight_session.model.event

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * Moves the session to a new status.
 */
data class FlightStatusEvent(
    override val flightSessionUUD: String,
    override val timestamp: Long = currentTimeSeconds(),
    override val workflowStepId: Int? = null,
    val status: GetFlightSessionStatus,
) : IFlightSessionEvent

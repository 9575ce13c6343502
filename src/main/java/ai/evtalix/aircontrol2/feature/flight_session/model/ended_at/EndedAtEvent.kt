/*
 * Records the end of a flight session as an event tied to that session's UUID.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.ended_at

import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * The end time in endedAtInMilliseconds comes from the caller, while timestamp defaults to
 * currentTimeSeconds() when the event is built.
 */
data class EndedAtEvent(
    val endedAtInMilliseconds: Long,
    override val flightSessionUUD: String,
    override val timestamp: Long = currentTimeSeconds(),
    override val workflowStepId: Int? = null,
) : IFlightSessionEvent

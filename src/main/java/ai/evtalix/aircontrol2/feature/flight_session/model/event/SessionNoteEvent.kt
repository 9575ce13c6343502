/*
 * Carries a free-text note about a flight session as one of its events.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.event

import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * notes comes last and has no default, so callers that skip the defaulted parameters must pass it
 * by name.
 */
data class SessionNoteEvent(
    override val flightSessionUUD: String,
    override val timestamp: Long = currentTimeSeconds(),
    override val workflowStepId: Int? = null,
    val notes: String,
) : IFlightSessionEvent

package ai.evtalix.aircontrol2.feature.flight_session.model.event

import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * A note on one flight of the session.
 */
data class FlightNoteEvent(
    override val flightSessionUUD: String,
    override val timestamp: Long = currentTimeSeconds(),
    override val workflowStepId: Int? = null,
    val flightUUID: String,
    val note: String,
) : IFlightSessionEvent

package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixExistingFlightSession
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod

/**
 *  To pass in necessary data needed to resume flight session process
 *
 *  - ExistingFlightSession details like uuid and Id of existing flight session if we are resuming one
 *  - All flight Sessions we can choose from
 *  - The flight method of the session
 */
data class ResumeSessionData(
    val existingFlightSession: ExistingFlightSession,
    val allFlightSessions: List<EvtalixExistingFlightSession>?,
    val flightMethod: FlightMethod?
)

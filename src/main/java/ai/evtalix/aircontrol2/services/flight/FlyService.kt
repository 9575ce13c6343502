package ai.evtalix.aircontrol2.services.flight

import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.flight_session.model.FSSetupEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.ResumeSessionData
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.services.flight.model.FlightRequestedResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Starts flights: sets a flight session up when the user asks to fly, and resumes or ends one
 * left open.
 */
interface FlyService {
    /**
     * Suspends until the flight setup has an answer; null when there is none to act on.
     */
    suspend fun onFlightRequested(): FlightRequestedResult?

    /**
     * Resumes the open session when [resume] is true, otherwise ends it, and tells which screen
     * comes next.
     */
    suspend fun resumeOrCancelSession(
        resume: Boolean,
        resumeSessionData: ResumeSessionData?,
        selectedMission: EvtalixMission?,
    ): FSSetupEvent

    val flightSessionsLoadState: StateFlow<LoadState>
}

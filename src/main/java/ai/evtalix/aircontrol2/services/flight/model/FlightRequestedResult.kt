/*
 * Outcomes of a flight request: not authenticated, a resume-or-cancel choice carrying optional
 * session data, or an error message.
 */
package ai.evtalix.aircontrol2.services.flight.model

import ai.evtalix.aircontrol2.feature.flight_session.model.ResumeSessionData

sealed class FlightRequestedResult {
    object Unauthenticated : FlightRequestedResult()
    data class ResumeCancel(val data: ResumeSessionData?) : FlightRequestedResult()
    data class Error(val message: String) : FlightRequestedResult()
}

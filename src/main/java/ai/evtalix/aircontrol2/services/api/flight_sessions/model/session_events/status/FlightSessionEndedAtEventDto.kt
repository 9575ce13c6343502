/*
 * Event data carrying the time a flight session ended, sent under the JSON key ended_at through
 * SerializedName.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

import com.google.gson.annotations.SerializedName

data class FlightSessionEndedAtEventDto(
    @SerializedName("ended_at")
    val endedAt: Long
) : ICreateFlightSessionEventDataDto

/*
 * Event data naming where a flight session event came from. origin_env and origin_system default
 * to "android" and "ac", while method and external-flight flag default to null.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

data class FlightSystemEventDataDto(
    val origin_env: String = "android",
    val origin_system: String = "ac",
    val origin_method: String? = null,
    val is_externally_flown: Boolean? = null
) : ICreateFlightSessionEventDataDto {

}

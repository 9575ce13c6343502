/*
 * Enumerates the kinds of flight session event. Gson writes each entry by its snake_case name, and
 * fromString maps such a name back to an entry.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class FlightSessionEventTypeDto {
    @SerializedName("workflow_step_execution")
    WORKFLOW_STEP_EXECUTION,

    @SerializedName("flight_note")
    FLIGHT_NOTE,

    @SerializedName("flight_session")
    FLIGHT_SESSION,

    ;

    companion object {
        fun fromString(value: String): FlightSessionEventTypeDto? {
            // Lowercasing first makes the match case-insensitive: "Flight_Note" gives FLIGHT_NOTE,
            // while an unknown name gives null.
            return when (value.lowercase()) {
                "workflow_step_execution" -> WORKFLOW_STEP_EXECUTION
                "flight_note" -> FLIGHT_NOTE
                "flight_session" -> FLIGHT_SESSION
                else -> null
            }
        }
    }
}

/*
 * Lists the systems an event can originate from. AC's wire name "ac" matches the origin_system
 * default in FlightSystemEventDataDto.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system

enum class OriginSystemDto(val displayName: String) {
    AC("ac"),
    OTHER("third_party_app");

    companion object {
        /**
         * Exact match on the wire name, so null or an unknown name gives null.
         */
        fun fromDisplayName(displayName: String?): OriginSystemDto? {
            return entries.firstOrNull { it.displayName == displayName }
        }
    }
}

/*
 * Lists the flight origin methods, each with the lowercase wire name used to match it. DRONE_LINK,
 * DRONE_DEPLOY and DRONE_HARMONY drop the underscore from their names.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system

enum class OriginMethodDto(val displayName: String) {
    DJI("dji"),
    MANUAL("manual"),
    AUTEL("autel"),
    DRONE_LINK("dronelink"),
    DRONE_DEPLOY("dronedeploy"),
    DRONE_HARMONY("droneharmony"),
    SKYDIO("skydio");

    companion object {
        /**
         * Exact, case-sensitive match on the wire name: "dronelink" gives DRONE_LINK, while
         * "DroneLink" or null gives null.
         */
        fun fromDisplayName(displayName: String?): OriginMethodDto? {
            return entries.firstOrNull { it.displayName == displayName }
        }
    }
}

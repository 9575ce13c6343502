package ai.evtalix.aircontrol2.feature.flight_session.model

/**
 * Where the flight session setup sends the user next.
 */
enum class FSSetupEvent {
    FLIGHT_SESSION,
    MISSION,
    PILOT,
    FLIGHT_REVIEW,
}

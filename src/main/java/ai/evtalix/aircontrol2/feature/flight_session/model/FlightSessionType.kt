package ai.evtalix.aircontrol2.feature.flight_session.model

/**
 * A session flown for a mission, or one on its own.
 */
enum class FlightSessionType {
    MISSION,
    STAND_ALONE,
}

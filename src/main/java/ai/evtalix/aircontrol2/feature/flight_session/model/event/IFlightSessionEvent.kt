package ai.evtalix.aircontrol2.feature.flight_session.model.event

/**
 * An event of a flight session, sent to the API or stored until it can be. timestamp is in
 * seconds.
 */
interface IFlightSessionEvent {
    val flightSessionUUD: String
    val timestamp: Long
    val workflowStepId: Int?
}

package ai.evtalix.aircontrol2.feature.flight_session.model

/**
 *  Contains details needed to end a Flight Session
 */
sealed class EndSessionData {

    /**
     * Each flight gets its own note, keyed by flight.
     */
    data class  InternalFlights(
        val flightToNoteMap: Map<String, String>
    ): EndSessionData()

    data class  ExternalFlights(
        val sessionNote: String
    ): EndSessionData()
}

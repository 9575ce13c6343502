package ai.evtalix.aircontrol2.feature.manual_flight.model

// used to indicate which method the user has chosen to log their flight

enum class FlightLogMethod {
    /**
     * Value held before the user has picked any method.
     */
    UNDECIDED,
    MANUAL,
    EXTERNAL,
    AIRCRAFT,
}

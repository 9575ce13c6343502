package ai.evtalix.aircontrol2.feature.flight_session

/**
 * Progress of loading the profile's flight session data.
 */
enum class LoadState {
    NONE,
    LOADING,
    SUCCESS,
}

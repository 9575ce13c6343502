package ai.evtalix.aircontrol2.feature.map.model

/**
 * Cause code held in EvtalixAdvisoryState.Error.message, not display text.
 */
enum class EvtalixAdvisoryError {
    NO_INTERNET,
    API_ERROR
}

package ai.evtalix.aircontrol2.feature.map.model

/**
 * Mirrors EvtalixAdvisoryError but stays a separate type for weather failures.
 */
enum class EvtalixWeatherError {
    NO_INTERNET,
    API_ERROR,
}

package ai.evtalix.aircontrol2.services.api.weather.model

/**
 * Reply of the weather call. Only the first forecast is shown.
 */
data class EvtalixWeatherResponse(
    val data: Data
) {
    data class Data(
        val forecasts: List<EvtalixForecast>
    )
}

package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast

/**
 * Single-field UI wrapper around the service-layer EvtalixForecast.
 */
data class UIEvtalixWeather(
    val forecast: EvtalixForecast,
)

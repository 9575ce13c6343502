/*
 * Turns an optional airspace weather snapshot into the map's weather state. A null snapshot
 * becomes an error, and any other snapshot becomes a success wrapping a forecast built from a few
 * of its fields.
 */
@file:JvmName("EvtalixMissionAirspaceWeatherKt")

package ai.evtalix.aircontrol2.feature.mission.model.airspace

import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherState
import ai.evtalix.aircontrol2.feature.map.model.UIEvtalixWeather
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast

/**
 * A missing icon becomes "unknown" and a missing temperature becomes 0.0. Daylight times are
 * nulls, the provider list is empty, and wind, visibility, clouds and planetary use their
 * constructor defaults.
 */
fun  EvtalixMissionAirspaceWeather?.toEvtalixWeatherState(): EvtalixWeatherState {
    // A missing snapshot is reported as API_ERROR rather than as an empty forecast.
    if (this == null) return EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
    else return EvtalixWeatherState.Success(
        UIEvtalixWeather(
        EvtalixForecast(icon = this.icon ?: "unknown",
            overview = this.summary,
            daylight = EvtalixForecast.Daylight(
                current = EvtalixForecast.Daylight.Day(null, null),
                next = EvtalixForecast.Daylight.Day(null, null)
            ),
            temperature = EvtalixForecast.Temperature(actual = this.temperature ?: 0.0),
            wind = EvtalixForecast.Wind(),
            visibility = EvtalixForecast.Visibility(),
            clouds = EvtalixForecast.Clouds(),
            planetary = EvtalixForecast.Planetary(),
            weatherProviders = emptyList()
        )
        )
    )
}

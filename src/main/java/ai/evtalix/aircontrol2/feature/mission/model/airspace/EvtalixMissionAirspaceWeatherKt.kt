@file:JvmName("EvtalixMissionAirspaceWeatherKt")

package ai.evtalix.aircontrol2.feature.mission.model.airspace

import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherState
import ai.evtalix.aircontrol2.feature.map.model.UIEvtalixWeather
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast

fun  EvtalixMissionAirspaceWeather?.toEvtalixWeatherState(): EvtalixWeatherState {
    // A null weather object becomes an API_ERROR state, not an empty success.
    if (this == null) return EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
    else return EvtalixWeatherState.Success(
        UIEvtalixWeather(
        EvtalixForecast(summaryDaily = this.icon ?: "unknown",
            daylight = EvtalixForecast.Daylight(
                sunrise = EvtalixForecast.Daylight.Day(null, null),
                sunset = EvtalixForecast.Daylight.Day(null, null)
            ),
            temperature = EvtalixForecast.Temperature(temperature = this.temperature ?: 0.0),
            wind = EvtalixForecast.Wind(),
            visibility = EvtalixForecast.Visibility(),
            clouds = EvtalixForecast.Clouds(),
            precipitation = EvtalixForecast.Precipitation(),
            air = EvtalixForecast.Air(),
            planetary = EvtalixForecast.Planetary(),
            advisories = emptyList(),
            unitType = null
        )
        )
    )
}

/*
 * Holds weather readings for a mission airspace along with the forecast provider they came from.
 * Every field is nullable and defaults to null, so a partial report can be built with named
 * arguments and any reading may be absent.
 */
package ai.evtalix.aircontrol2.feature.mission.model.airspace

import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast

/**
 * Only icon, summary and temperature are read by toEvtalixWeatherState; its other readings do not
 * reach the map forecast.
 */
data class EvtalixMissionAirspaceWeather(
    val icon: String? = null,
    val sunrise: String? = null,
    val sunset: String? = null,
    val summary: String? = null,
    val temperature: Double? = null,
    val temperatureFeelsLike: Double? = null,
    val dewPoint: Double? = null,
    val humidity: Double? = null,
    val precipitation: String? = null,
    val precipitationType: String? = null,
    val windSpeed: Double? = null,
    val windDirection: String? = null,
    val visibility: Double? = null,
    val kpIndex: String? = null,
    val densityAltitudeMeters: Double? = null,
    val windGust: Double? = null,
    val source: EvtalixForecast.WeatherProviders? = null,

    )

/*
 * Holds one weather snapshot for a mission airspace as a serializable value whose fields are all
 * optional, including which weather provider supplied it.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace

import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes input that omits any field,
 * and a partial snapshot can be built in code. Precipitation, wind direction and Kp index are kept
 * as strings, not numbers.
 */
@Serializable
data class EvtalixMissionAirspaceWeatherEntity(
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
    val source: EvtalixForecast.WeatherProviders? = null
)

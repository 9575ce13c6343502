/*
 * Exposes the latest weather as a StateFlow, which each fetchWeather call for a coordinate
 * updates.
 */
package ai.evtalix.aircontrol2.feature.map.weather_repository

import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherState
import kotlinx.coroutines.flow.StateFlow

interface EvtalixWeatherRepository {

    val weatherState: StateFlow<EvtalixWeatherState>
    suspend fun fetchWeather(latitude: Double, longitude: Double)
}

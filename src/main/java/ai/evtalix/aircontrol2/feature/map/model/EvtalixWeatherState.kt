/*
 * Loading, success or error states of a weather request, mirroring the advisory states.
 */
package ai.evtalix.aircontrol2.feature.map.model

sealed class EvtalixWeatherState {
    object Loading : EvtalixWeatherState()
    data class Success(val weather: UIEvtalixWeather) : EvtalixWeatherState()
    data class Error(val message: EvtalixWeatherError) : EvtalixWeatherState()
}

/*
 * Loads the forecast for a coordinate from the API and publishes the outcome through a state flow
 * that starts as Loading. Each fetchWeather call first checks connectivity, then sets Loading and
 * picks the bearer-token endpoint when the account repository has a signed-in user with tokens, or
 * the public endpoint otherwise. Every failure path, thrown exceptions included, ends in an Error
 * state instead of propagating, and success keeps only the first forecast.
 */
package ai.evtalix.aircontrol2.feature.map.weather_repository

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherState
import ai.evtalix.aircontrol2.feature.map.model.UIEvtalixWeather
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixWeatherResponse
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

class EvtalixWeatherRepositoryImp @Inject constructor(
    private val service: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection
) : EvtalixWeatherRepository {

    /**
     * It starts as Loading so that collectors see a loading state before any fetch has finished.
     */
    private val _weather = MutableStateFlow<EvtalixWeatherState>(EvtalixWeatherState.Loading)
    override val weatherState: StateFlow<EvtalixWeatherState> = _weather

    override suspend fun fetchWeather(latitude: Double, longitude: Double) {
        try {

            // The offline check runs before Loading is set, so an offline call goes straight to
            // Error(NO_INTERNET) with no Loading step.
            if (!networkConnection.connectionStatus.value) {
                _weather.value = EvtalixWeatherState.Error(EvtalixWeatherError.NO_INTERNET)
                return
            }

            _weather.value = EvtalixWeatherState.Loading
            // The account values are read once as snapshots, so a sign-in that finishes during the
            // request does not change which endpoint this call uses.
            val profileState = evtalixAccountRepository.userState.value
            val account = profileState?.account
            val isAuthenticated = evtalixAccountRepository.authenticated.value
            val token = profileState?.tokens

            // get the weather data from the api but check if the user is authenticated
            // and if they are, use the authenticated endpoint
            var response: Response<EvtalixWeatherResponse>? = null
            // All three conditions must hold. For example, an authenticated flag of true with null
            // tokens still uses the public endpoint. The id_token field is what gets sent as the
            // Bearer credential.
            if (account != null && isAuthenticated && token != null) {
                response = service.getAuthenticatedWeather(latitude, longitude,
                    "Bearer " + token.id_token)
            } else {
                response = service.getWeather(latitude, longitude)
            }
            if (response == null) {
                _weather.value = EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
                return
            }

            if (!response.isSuccessful) {
                _weather.value = EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
                return
            }

            // A successful status with a null body still counts as API_ERROR.
            val responseBody = response.body() ?: run {
                _weather.value = EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
                return
            }
            // Only the first forecast is used, and an empty forecasts list becomes API_ERROR.
            val forecast = responseBody.data.forecasts.firstOrNull()
            if(forecast == null) {
                _weather.value = EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
            } else {
                _weather.value = EvtalixWeatherState.Success(UIEvtalixWeather(forecast))
            }
        } catch (e: Exception) {
            // Any exception from the calls above is logged at info level and turned into API_ERROR
            // rather than being rethrown to the caller.
            Log.i(TAG, "fetchWeather: " + e.message)
            _weather.value = EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR)
        }
    }

    companion object{
        private const val TAG = "EvtalixWeatherRepository"
    }
}

/*
 * Holds the state behind the map's weather tab. The repository's weather state flow drives the
 * loading and error LiveData directly. That flow is also combined with the user's unit settings,
 * so that each successful forecast, or any unit change, rebuilds the list of weather widgets.
 * Placing a marker asks the repository to fetch weather for that point, and the result arrives
 * back through the same state flow.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherState
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import android.app.Application

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import java.util.Locale

import javax.inject.Inject

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class WeatherViewModel @Inject constructor(
    application: Application,
    private val evtalixWeatherRepository: EvtalixWeatherRepository,
    private val settingsDataStore: SettingsDataStore
) : ObservableViewModel(application) {
    companion object {
        private const val TAG = "WeatherViewModel"
    }

    /**
     * Built once from the application context; every widget in the list below comes from it.
     */
    internal val weatherWidgetUtils = WeatherWidgetUtils(application.applicationContext)

    /**
     * Exposes the repository's own state flow, so whatever fetchWeather writes there shows up here
     * without being copied.
     */
    @get:Bindable val weather = evtalixWeatherRepository.weatherState
    /**
     * Both LiveData values are true only while the state is of that exact subtype. asLiveData
     * collects the flow only while the LiveData has active observers.
     */
    val isLoadingLiveData = weather.map { it is EvtalixWeatherState.Loading }.asLiveData()
    val isWeatherError = weather.map { it is EvtalixWeatherState.Error}.asLiveData()

    /**
     * Eagerly starts collecting at once, so a value exists before any subscriber. Until the store
     * emits, the default follows the unit system of the device locale.
     */
    val unitSettings = settingsDataStore
            .unitSettings
            .stateIn(viewModelScope, SharingStarted.Eagerly, MeasurementUnitSetting.getDefaultSetting(Locale.getDefault().unitSystem))

    @get:Bindable val weatherIconResID: MutableLiveData<Int?> = MutableLiveData(null)
    @get:Bindable val actualTemperature: MutableLiveData<String> = MutableLiveData(getApplication<Application>().getString(R.string.dash_dash))

    /**
     * Mutable backing flow written by the init collector; the UI reads the read-only view below.
     */
    internal val _weatherWidgetList: MutableStateFlow<List<WeatherWidget>> = MutableStateFlow(listOf())
    val weatherWidgetList: StateFlow<List<WeatherWidget>> = _weatherWidgetList

    init {
        // Observing the weather state for UI updates.
        viewModelScope.launch {
            // combine runs again when either flow emits, so a unit change alone rebuilds the
            // widgets for the current forecast. Loading and Error states skip the block and leave
            // the last successful list in place.
            combine(weather, unitSettings) { weatherState, unitSettings ->
                if (weatherState is EvtalixWeatherState.Success) {
                    // Success case - forecast should be available
                    val forecast = weatherState.weather.forecast
                    // Insertion order is display order: eight typed widgets, then the attribution,
                    // nine entries in all.
                    val weatherWidgetList = mutableListOf<WeatherWidget>()
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.SUMMARY, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.WIND, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.GUSTS, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.VISIBILITY, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.HUMIDITY, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.CLOUDS, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.DAYLIGHT, forecast, unitSettings))
                    weatherWidgetList.add(weatherWidgetUtils.build(WeatherWidgetUtils.Type.KP_INDEX, forecast, unitSettings))
                    // The attribution depends only on the forecast's providers, not on the unit
                    // settings.
                    weatherWidgetList.add(weatherWidgetUtils.buildAttribution(forecast.weatherProviders))
                    _weatherWidgetList.value = weatherWidgetList
                }
            }.collect()
        }
    }

    /**
     * Fetches the weather for the new location of the marker on the IO dispatcher.
     */
    fun onNewMarkerPlaced(latitude: Double, longitude: Double) {
        // The fetch result is not returned here; it reaches the UI through the repository's
        // weather state flow.
        viewModelScope.launch(Dispatchers.IO) {
            evtalixWeatherRepository.fetchWeather(latitude, longitude)
        }
    }
}

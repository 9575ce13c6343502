package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker

import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MapLocationViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val settingsDataStore: SettingsDataStore,
) : ViewModel() {

    private val _currentPoint: MutableStateFlow<Point?> = MutableStateFlow(null)
    val currentPoint: StateFlow<Point?> = _currentPoint.asStateFlow()

    /**
     * The address of the current point, or null until the lookup for it answers.
     */
    private val _address: MutableStateFlow<String?> = MutableStateFlow(null)
    val address: StateFlow<String?> = _address.asStateFlow()

    /**
     * Moves the pick to [point] and looks its address up; the address is cleared until then.
     */
    fun setCurrentPoint(point: Point) {
        _currentPoint.value = point
        _address.value = null
        viewModelScope.launch {
            val found = searchRepository.getAddressFromPoint(point)
                ?.formattedAddress(SearchAddress.FormatStyle.Long)
            // A slower answer for an earlier point must not overwrite the newer point's address.
            if (_currentPoint.value == point) {
                _address.value = found
            }
        }
    }
}

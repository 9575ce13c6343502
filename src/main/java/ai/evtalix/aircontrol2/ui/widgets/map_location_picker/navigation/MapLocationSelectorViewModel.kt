/*
 * Keeps the current map point in a ViewModel, so it survives configuration changes, and exposes it
 * as a read-only StateFlow that only setCurrentPoint writes.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation

import androidx.lifecycle.ViewModel
import com.mapbox.geojson.Point
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class MapLocationSelectorViewModel @Inject constructor() : ViewModel() {

    /**
     * Starts as null until the first setCurrentPoint call, and no method sets it back to null.
     */
    private val _currentPoint: MutableStateFlow<Point?> = MutableStateFlow(null)
    val currentPoint: StateFlow<Point?> = _currentPoint.asStateFlow()

    fun setCurrentPoint(point: Point) {
        _currentPoint.value = point
    }

}

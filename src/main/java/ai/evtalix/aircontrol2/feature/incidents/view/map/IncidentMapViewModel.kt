package ai.evtalix.aircontrol2.feature.incidents.view.map

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class IncidentMapViewModel @Inject constructor(
    private val application: Application,
    private val incidentsRepository: IncidentsRepository,
): ViewModel() {

    private val locationFlows = mutableMapOf<Long, StateFlow<Point?>>()

    /**
     * Each id gets one StateFlow, built on the first call and collected eagerly in viewModelScope until the
     * ViewModel is cleared. It holds null until the detail loads, and also when the incident is
     * missing.
     */
    fun getIncidentLocation(id: Long): StateFlow<Point?> = locationFlows.getOrPut(id) {
        incidentsRepository.getIncidentDetailFlow(id)
            .map {
                // Any geometry that is not a Point, such as a polygon, maps to null.
                it?.location?.geometry() as? Point
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null,
            )
    }

    companion object {
        private const val TAG = "IncidentMapViewModel"
    }
}

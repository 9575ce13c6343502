/*
 * Turns a stored LAANC record into a GeoPolygon for the map. Each call to getGeoPolygon builds a
 * new StateFlow that is collected eagerly in viewModelScope until the ViewModel is cleared. It
 * holds null until the repository emits, and also holds null when the record is missing.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.map

import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository
import ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers.toGeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LaancLogMapViewModel @Inject constructor (
    private val application: Application,
    private val laancLogRepository: LaancLogRepository
) : ViewModel() {
    fun getGeoPolygon(id: Long): StateFlow<GeoPolygon?>
     = laancLogRepository.getLaancDetailFlow(id)
         .map {
             // Passes the Application, not an Activity, to the converter.
             it?.toGeoPolygon(application)
         }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

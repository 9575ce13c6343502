package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Backs the advisory list of the home tab.
 */
@HiltViewModel
class HomeAdvisoryTabViewModel @Inject constructor(
    private val airspaceRepository: EvtalixAirspaceRepository
) : ViewModel() {

    /**
     * Opens or closes the advisory card at position.
     */
    fun toggleExpanded(position: Int) {
        viewModelScope.launch {
            airspaceRepository.toggleExpanded(position)
        }
    }
}

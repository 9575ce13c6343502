/*
 * Searches flight sessions by text and publishes matches as search items. updateSearchQuery only
 * stores the typed text. search runs the repository query on the IO dispatcher and replaces the
 * result list. Each search cancels the one before it, so only the latest query can publish.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceFlightSearch
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import ai.evtalix.aircontrol2.ui.widgets.base_search.view.SearchViewModelListener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FlightSearchViewModel @Inject constructor(
    private val flightSessionRepository: FlightSessionRepository,
) : ViewModel(), SearchViewModelListener {
    private val _searchQuery = MutableStateFlow("")

    override val searchQuery: StateFlow<String> = _searchQuery

    private val _searchResults = MutableStateFlow<List<SearchItem>>(emptyList())

    override val searchResults: StateFlow<List<SearchItem>> = _searchResults

    private var searchJob: Job? = null

    override fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    override fun search(query: String) {
        // Without this cancel, a slower earlier query could finish last and overwrite newer
        // results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // getOrNull turns a failed search into null, and the trailing elvis turns that into an
            // empty list, so an error clears the previous results instead of keeping them.
            val results = flightSessionRepository.searchFlights(query).getOrNull()
                ?.mapNotNull { entity ->
                    val flight = entity.toMaintenanceFlight()
                    // An entity is kept only if it has a flight name, an id and a mapped flight.
                    // After the check on the next lines, the compiler treats flight as non-null,
                    // so it can be passed to the result.
                    val flightName = MaintenanceDefaults.getFlightName(flight) ?: return@mapNotNull null
                    val flightID = entity.id ?: return@mapNotNull null
                    flight ?: return@mapNotNull null

                    MaintenanceFlightSearch(
                        id = flightID,
                        displayName = flightName,
                        maintenanceFlight = flight
                    )
                } ?: emptyList()

            // If a newer search cancelled this job while the query ran, this throws
            // CancellationException, so stale results are never emitted.
            ensureActive()
            _searchResults.emit(results)
        }
    }
}

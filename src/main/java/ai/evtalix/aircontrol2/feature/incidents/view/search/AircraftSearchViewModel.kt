/*
 * Runs aircraft searches against the equipment service and publishes the matches as search items
 * for a shared search widget. The query text and the results live in separate state flows, and
 * updating the query alone never starts a search. Each search runs in viewModelScope and replaces
 * any job still running. It keeps only aircraft entries that yield a non-empty display name, then
 * emits that list.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.search

import ai.evtalix.aircontrol2.feature.incidents.model.AircraftSearchItem
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import ai.evtalix.aircontrol2.ui.widgets.base_search.view.SearchViewModelListener
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AircraftSearchViewModel @Inject constructor(
    private val context: Context,
    private val equipmentService: EquipmentService
) : ViewModel(), SearchViewModelListener {

    /**
     * Holds the text as typed; updateSearchQuery writes it, but search takes its query as an
     * argument.
     */
    private val _searchQuery = MutableStateFlow("")
    override val searchQuery: StateFlow<String> = _searchQuery

    private val _searchResults = MutableStateFlow<List<SearchItem>>(emptyList())
    override val searchResults: StateFlow<List<SearchItem>>  = _searchResults

    /**
     * The running search, kept so the next call can cancel it; it is null before the first search.
     */
    private var searchJob: Job? = null

    override fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /**
     * A new search cancels the one still running, so only the latest query sets the results.
     */
    override fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Error and Loading both leave _searchResults unchanged, so the previous results stay
            // visible.
            when (val searchResponse = equipmentService.getAircraft(query)) {
                is EquipmentSearchResponse.Error, EquipmentSearchResponse.Loading -> {
                    // no-op
                }
                is EquipmentSearchResponse.Success -> {

                    val items = mutableListOf<AircraftSearchItem>()
                    searchResponse.list.forEach { item ->
                        if (item is AircraftItem) {
                            val displayName = IncidentsDefaults.getAircraftDisplayName(
                                context,
                                item.displayName,
                                item.manufacturer,
                                item.secondaryDisplayName
                            )
                            // Aircraft whose display name comes back null or empty are skipped, so
                            // an empty list can be emitted even when the service returned
                            // aircraft.
                            if (!displayName.isNullOrEmpty()) {
                                items.add(
                                    AircraftSearchItem(
                                        id = item.id,
                                        displayName = displayName,
                                        type = item.aircraftType,
                                        identifier = item.displayName,
                                        model = item.secondaryDisplayName,
                                        manufacturer = item.manufacturer,
                                    )
                                )
                            }
                        }
                    }
                    // Throws if a newer search cancelled this job while the list was being built.
                    ensureActive()
                    _searchResults.emit(items)
                }
            }
        }
    }
}

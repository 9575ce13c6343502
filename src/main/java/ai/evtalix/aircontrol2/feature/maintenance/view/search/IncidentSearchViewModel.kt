/*
 * Searches incidents by text and publishes those with a short title as search items.
 * updateSearchQuery only stores the typed text, while search queries the incidents repository on
 * the IO dispatcher. Each call cancels the previous job, so only the newest query can publish. A
 * failed lookup publishes an empty list.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceIncidentRecord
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

class IncidentSearchViewModel @Inject constructor(private val incidentsRepository: IncidentsRepository) :
    ViewModel(), SearchViewModelListener {
    private val _searchQuery = MutableStateFlow("")

    override val searchQuery: StateFlow<String> = _searchQuery

    private val _searchResults = MutableStateFlow<List<SearchItem>>(emptyList())

    override val searchResults: StateFlow<List<SearchItem>> = _searchResults

    private var searchJob: Job? = null

    override fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    override fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val results = incidentsRepository.searchIncidents(query)
                .getOrNull()
                ?.mapIndexedNotNull { index, incident ->
                    val shortTitle = incident.shortTitle
                    // Incidents with a null or empty short title are dropped, so no blank entry
                    // appears in the results.
                    if (shortTitle.isNullOrEmpty()) return@mapIndexedNotNull null
                    // The id is the incident's position in the unfiltered repository result,
                    // because the index also counts skipped entries. For example, if incident 0
                    // has no title, the first record gets id 1. Ids are therefore only unique
                    // within one search.
                    MaintenanceIncidentRecord(
                        id = index,
                        displayName = incident.shortTitle,
                        requestId = incident.requestId,
                        offlineId = incident.offlineId
                    )
                } ?: emptyList()

            // This stops a search that was cancelled partway through from overwriting the newer
            // search's results.
            ensureActive()
            _searchResults.emit(results)
        }
    }
}

/*
 * Holds crew search state for the view. The query flow records either typed text or a first and
 * last name pair. The results flow is filled only by search, which asks the repository and
 * converts its items into CrewSearchItem entries. Updating the query does not start a search, so
 * callers must call search themselves.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.view

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchQuery
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchResponse
import ai.evtalix.aircontrol2.ui.widgets.crew_search.repository.CrewSearchRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CrewSearchViewModel @Inject constructor(
    private val crewSearchRepository: CrewSearchRepository,
): ViewModel(), CrewSearchListener {
    private val _searchQuery = MutableStateFlow<CrewSearchQuery>(CrewSearchQuery.Search(""))
    override val searchQuery: StateFlow<CrewSearchQuery> = _searchQuery
    private val _searchResults = MutableStateFlow<List<SearchItem>>(listOf())
    override val searchResults: StateFlow<List<SearchItem>> = _searchResults
    /**
     * Tracks the running lookup so a new search can cancel the previous one.
     */
    private var searchJob: Job? = null

    override fun updateSearchQuery(query: String) {
        _searchQuery.value = CrewSearchQuery.Search(query)
    }

    override fun customSearch(firstName: String, lastName: String) {
        _searchQuery.value = CrewSearchQuery.Custom(firstName = firstName, lastName = lastName)
    }

    override fun search(query: String) {
        // Cancelling first stops an earlier query's lookup instead of letting it race the new one
        // to write results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val response = crewSearchRepository.search(query)
            // Any error clears the list to empty, so the view shows no results instead of stale
            // ones.
            _searchResults.value = when (response) {
                is CrewSearchResponse.Error -> listOf()
                is CrewSearchResponse.Success -> response.items.map { item ->
                    CrewSearchItem(
                        firstName = item.firstName,
                        lastName = item.lastName,
                        id = item.id
                    )
                }
            }
        }
    }
}

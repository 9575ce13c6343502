/*
 * Lists the state a crew search view observes, which is the current query and the result items,
 * and the actions that change the query or run a search.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.view

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchQuery

import kotlinx.coroutines.flow.StateFlow

interface CrewSearchListener {
    val searchQuery: StateFlow<CrewSearchQuery>
    val searchResults: StateFlow<List<SearchItem>>
    fun updateSearchQuery(query: String)
    fun customSearch(firstName: String, lastName: String)
    fun search(query: String)
}

/*
 * Declares what SearchView reads and calls: query and result flows, a query update and a search.
 */
package ai.evtalix.aircontrol2.ui.widgets.base_search.view

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import kotlinx.coroutines.flow.StateFlow

interface SearchViewModelListener {
    fun search(query: String)
    fun updateSearchQuery(query: String)

    val searchQuery: StateFlow<String>
    val searchResults: StateFlow<List<SearchItem>>
}

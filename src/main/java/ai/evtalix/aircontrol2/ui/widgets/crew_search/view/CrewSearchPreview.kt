/*
 * Supplies a do-nothing CrewSearchListener with an empty search query and no results, so a view
 * built on the listener can be rendered with fixed state. Every action is ignored and neither
 * state ever changes.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.view

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchQuery

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CrewSearchPreview: CrewSearchListener {
    override val searchQuery: StateFlow<CrewSearchQuery> = MutableStateFlow(CrewSearchQuery.Search(""))
    override val searchResults: StateFlow<List<SearchItem>> = MutableStateFlow(listOf())

    override fun updateSearchQuery(query: String) { }
    override fun customSearch(firstName: String, lastName: String) { }
    override fun search(query: String) { }
}

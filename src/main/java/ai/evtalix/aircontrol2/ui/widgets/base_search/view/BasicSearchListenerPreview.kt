/*
 * Supplies a SearchViewModelListener whose query stays an empty string and whose results stay an
 * empty list.
 */
package ai.evtalix.aircontrol2.ui.widgets.base_search.view

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BasicSearchListenerPreview : SearchViewModelListener {
    override val searchQuery: StateFlow<String> = MutableStateFlow("")

    override val searchResults: StateFlow<List<SearchItem>> = MutableStateFlow(listOf<SearchItem>())

    /**
     * Both methods do nothing, so the two flows above keep their initial values.
     */
    override fun search(query: String) {}
    override fun updateSearchQuery(query: String) {}
}

/*
 * Shows a search screen built on BasicFormSearch and fed by a SearchViewModelListener. Typed text
 * goes to updateSearchQuery, and the field shows only what searchQuery emits. Each new query value
 * restarts a timed effect that then calls search.
 */
package ai.evtalix.aircontrol2.ui.widgets.base_search.view

import ai.evtalix.aircontrol2.ui.compose.form.BasicFormSearch
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.delay

@Composable
fun SearchView(
    title: String,
    basicSearchListener: SearchViewModelListener,
    onSelected: (SearchItem) -> Unit,
    onBack: () -> Unit
) {
    val searchQueryState = basicSearchListener.searchQuery.collectAsState()
    val searchResultsState = basicSearchListener.searchResults.collectAsState()

    // Debounce: search only once the query has been stable for 500 ms
    LaunchedEffect(searchQueryState.value) {
        delay(500)

        // A query change cancels this effect before it reaches this line, so the value read here
        // matches the effect's key.
        basicSearchListener.search(searchQueryState.value)
    }

    BasicFormSearch(
        title = title,
        searchValue = searchQueryState.value,
        onSearchChange = { query -> basicSearchListener.updateSearchQuery(query) },
        searchResults = searchResultsState.value,
        onSearchClicked = { item -> onSelected(item) },
        onBack = onBack,
        expanded = true,
        onExpandedChange = { isExpanded -> if (!isExpanded) onBack() },
    )
}

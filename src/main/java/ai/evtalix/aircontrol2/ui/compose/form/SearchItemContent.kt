/*
 * Draws one row of the search-results lazy list: invoke gets a list index, takes that item from
 * items and shows it with ResultItemField.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Composable content for search items
 */
class SearchItemContent(
    private val items: List<FieldItem>,
    private val onSearchClicked: (searchResultSelection: FieldItem) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        val item = items[p2]
        // With isRecentSelection false the row is drawn as a search result, and its action passes
        // the item to onSearchClicked.
        ResultItemField(
            item,
            isRecentSelection = false,
            onResultAction = onSearchClicked,
        )
    }
}

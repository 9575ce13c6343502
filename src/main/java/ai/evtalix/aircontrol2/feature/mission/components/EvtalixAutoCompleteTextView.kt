package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView

/**
 * A custom auto-complete text view built using [EvtalixQuerySearch] and [LazyColumn].
 *
 * @param modifier [Modifier] to apply to the query search field layout
 * @param query [String] representing the current query text
 * @param selectedIndex (optional) [Int] passed on to the query search field
 * @param onQueryChange (optional) Callback invoked to keep track of [query] changes in the
 * user-inputted text
 * @param predictions [List] of predictions to display as possible text completions
 * @param onDismiss (optional) Callback invoked after the focus is cleared while predictions are shown
 * @param onItemClick (optional) Callback invoked when a prediction is clicked
 * @param itemContent (optional) Content displayed for each prediction
 */
@Composable
fun <T> EvtalixAutoCompleteTextView(
    modifier: Modifier,
    query: String,
    selectedIndex: Int = -1,
    onQueryChange: (String) -> Unit = {},
    predictions: List<T>,
    onDismiss: () -> Unit = {},
    onItemClick: (T) -> Unit = {},
    itemContent: @Composable (T) -> Unit = {},
) {
    val view = LocalView.current

    // Remembered so the scroll position of the predictions survives recomposition when the query
    // or predictions change.
    val listState = rememberLazyListState()

    // On focus lost, clear focus from the view and dismiss if there are predictions shown
    val onFocusLost = remember(predictions, view, onDismiss) {
        {
            // The lambda is remembered with predictions as a key, so this check always sees the
            // current list rather than the one from an earlier composition. When no predictions
            // are shown, losing focus neither clears focus nor calls onDismiss.
            if (predictions.isNotEmpty()) {
                view.clearFocus()
                onDismiss()
            }
        }
    }

    // Search field for the query
    EvtalixQuerySearch(
        modifier = modifier,
        query = query,
        hintRes = selectedIndex,
        onQueryChanged = onQueryChange,
        onDone = onFocusLost,
    )

    /* Show the list of predictions below the search field. If predictions is empty, but the query
     * input is not, display the sectionHeaderText to communicate that no entries are available.
     */
    LazyColumn(
        modifier = Modifier
            .heightIn(min = TextFieldDefaults.MinHeight * 6)
            .wrapContentSize(align = Alignment.TopCenter),
        state = listState,
    ) {
        // The empty-list message needs typed text. With an empty query and no predictions, the
        // else branch runs over an empty list and shows nothing.
        if (query.isNotEmpty() && predictions.isEmpty()) {
            item {
                // Display an informative message to indicate there are no matching entries
                sectionHeaderText(textResId = R.string.empty_prediction_list)
            }
        } else {
            items(predictions) { prediction ->
                Box(
                    modifier = Modifier.clickable {
                        // Reset the focus before invoking the callback
                        view.clearFocus()
                        onItemClick(prediction)
                    },
                ) {
                    // Each item is wrapped in a clickable Box, so itemContent does not need its
                    // own click handling.
                    itemContent(prediction)
                }
            }
        }
    }
}

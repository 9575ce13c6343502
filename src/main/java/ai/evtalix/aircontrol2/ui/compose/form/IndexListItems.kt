package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.ui.compose.LoadingView
import ai.evtalix.aircontrol2.ui.compose.TimedEmptyView
import ai.evtalix.aircontrol2.ui.compose.TimedErrorView
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

/**
 * The error row of an index list; tapping retry calls [onClick].
 */
@Composable
fun IndexErrorItem(loadState: IndexLoadState.Error, onClick: () -> Unit) {
    TimedErrorView(
        modifier = Modifier.fillMaxWidth(),
        message = loadState.message,
        onClickRetry = onClick,
        visibleInitially = true
    )
}

/**
 * The row shown in place of an empty list.
 */
@Composable
fun EmptyListItem(message: String) {
    TimedEmptyView(
        modifier = Modifier.fillMaxWidth(),
        message = message
    )
}

/**
 * Shows the loaded item at [index]; a placeholder (null) shows nothing.
 */
@Composable
fun <T : Any> PagedItem(items: LazyPagingItems<T>, index: Int, content: @Composable (T) -> Unit) {
    items[index]?.let { content(it) }
}

/**
 * The spinner at the end of a list while its next page loads.
 */
@Composable
fun LoadingItem() {
    LoadingView(modifier = Modifier.fillMaxWidth())
}

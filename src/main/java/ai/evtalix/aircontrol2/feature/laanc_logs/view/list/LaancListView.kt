/*
 * Builds the paged list screen for laanc logs. LaancListView turns the listener's paging flow and
 * load-state flow into Compose state and passes both to BasicIndexScreen, which draws each row
 * with LaancListItem. Load-state changes go back through updateLoadState, so the listener holds
 * that state and the screen only reflects it.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.view.components.LaancListItem
import ai.evtalix.aircontrol2.ui.compose.LoadingView
import ai.evtalix.aircontrol2.ui.compose.TimedEmptyView
import ai.evtalix.aircontrol2.ui.compose.TimedErrorView
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexScreen
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun LaancListView(
    laancListListener: LaancLogListener,
    onNavigateBack: () -> Unit,
    onItemClicked: (LaancListItemUI) -> Unit
) {
    val context = LocalContext.current

    // The same LazyPagingItems instance feeds both the rows and the refresh action below.
    val laancItems = laancListListener.laancLogs.collectAsLazyPagingItems()
    val lazyListState = rememberLazyListState()
    // Reading through `by` makes each new value set via updateLoadState recompose this screen.
    val loadState by laancListListener.loadState.collectAsState()

    BasicIndexScreen(
        title = stringResource(R.string.laanc_logs_title),
        items = laancItems,
        scrollState = lazyListState,
        loadState = loadState,
        emptyListMessage = stringResource(R.string.laanc_logs_empty),
        false,
        onLoadStateChange = { laancListListener.updateLoadState(it) },
        onNavigateBack = onNavigateBack,
        onAdd = { },
        onRefresh = { laancItems.refresh() }
    ) { laancListItem ->
        LaancListItem(
            laancListItemUI = laancListItem,
            onClick = { onItemClicked(laancListItem) }
        )
    }
}

@Composable
fun LaancContentView(
    laancLogs: LazyPagingItems<LaancListItemUI>,
    scrollState: LazyListState,
    loadState: IndexLoadState,
    onClick: (LaancListItemUI) -> Unit
) {
    // A count of zero shows the empty message even while a first load is running, since loadState
    // is not checked on this branch.
    if (laancLogs.itemCount == 0) {
        TimedEmptyView(
            Modifier
                .fillMaxSize()
                .padding(12.dp)
                .wrapContentSize(Alignment.Center), stringResource(R.string.no_laanc_authorizations)
        )
    } else {
        LazyColumn(Modifier.fillMaxSize(), scrollState, userScrollEnabled = true) {
            items(laancLogs.itemCount) {
                // Indexing the paging items also tells the pager which position is in view, which
                // drives loading of further pages; a null placeholder draws nothing.
                laancLogs[it]?.let { item ->
                    LaancListItem(laancListItemUI = item, onClick = { onClick(item) })
                }
            }

            // The spinner is added as a footer row only while Loading, below the rows already
            // shown.
            if (loadState is IndexLoadState.Loading) {
                item {
                    LoadingView()
                }
            }
        }
    }
}

@Composable
fun PaginationErrorView(
    message: String,
    onRefresh: () -> Unit
) {
    TimedErrorView(
        Modifier
            .fillMaxSize()
            .padding(12.dp)
            .wrapContentSize(Alignment.Center), message, onRefresh
    )
}

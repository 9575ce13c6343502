/*
 * Renders the incidents list by connecting an IncidentsIndexListener to the shared
 * BasicIndexScreen. The listener's flows are collected into Compose state, and rows are drawn with
 * BasicIndexItem. User actions go back out through the callbacks or to the listener. A preview
 * composes it with IncidentsIndexPreviewListener.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexItem
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexScreen
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun IncidentsIndexView(
    incidentsIndexListener: IncidentsIndexListener,
    scrollState: LazyListState,
    onItemClick: (Long, Long?, String) -> Unit,
    onAddItem: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // Collects the paging stream into items the lazy list can read; onRefresh below refreshes this
    // same object.
    val incidentItems = incidentsIndexListener.incidents.collectAsLazyPagingItems()
    // Both state flows recompose the screen when they change; load state changes from the screen
    // go back through updateLoadState.
    val loadState by incidentsIndexListener.loadState.collectAsState()
    val permissions by incidentsIndexListener.incidentPermissions.collectAsState()

    val title = stringResource(R.string.incidents_title)
    val emptyText = stringResource(R.string.incidents_empty)

    // A row click passes the item's id, recordId and offlineId to onItemClick in that order. Row
    // labels get a fixed width of 75 dp.
    BasicIndexScreen(
        title = title,
        loadState = loadState,
        items = incidentItems,
        scrollState = scrollState,
        emptyListMessage = emptyText,
        canCreate = permissions.create,
        onLoadStateChange = {
            incidentsIndexListener.updateLoadState(it)
        },
        onNavigateBack = onNavigateBack,
        onAdd = onAddItem,
        onRefresh = { incidentItems.refresh() },
    ) { item ->
        BasicIndexItem(
            data = item,
            labelWidth = 75.dp,
            onClick = { onItemClick(item.id, item.recordId, item.offlineId) }
        )
    }
}

@Preview
@Composable
fun IncidentsIndexViewPreview() {
    // The scroll state is remembered here and passed in, because the view takes one as a
    // parameter.
    val scrollState = rememberLazyListState()
    EvtalixTheme {
        val listener = IncidentsIndexPreviewListener()
        IncidentsIndexView(
            incidentsIndexListener = listener,
            scrollState = scrollState,
            onItemClick = { _ , _, _-> },
            onAddItem = {},
            onNavigateBack = {}
        )
    }
}

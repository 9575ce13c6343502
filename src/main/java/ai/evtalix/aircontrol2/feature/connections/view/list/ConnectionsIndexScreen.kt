/*
 * Shows connections as a paged index screen with one tappable row per connection, plus previews in
 * light and dark themes. ConnectionsIndexScreen reads paged connections and a load state from a
 * ConnectionsIndexListener. It passes them to BasicIndexScreen along with the title, the
 * empty-list text and the callbacks. Load-state changes go back to the listener through
 * updateLoadState, and the listener's state flow then drives the next recomposition. Each row is
 * drawn by ConnectionIndexItem, and the screen forwards a row tap to onItemClick together with
 * that row's model.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import ai.evtalix.aircontrol2.feature.connections.model.getDisplayNameResource
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexScreen
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun ConnectionsIndexScreen(
    viewModel: ConnectionsIndexListener,
    scrollState: LazyListState,
    onAddClick: () -> Unit = { },
    onItemClick: (model: ConnectionItemModel) -> Unit = { }
) {
    // Converts the listener's paging flow into lazy items that the list reads and that onRefresh
    // reloads.
    val pagingItems = viewModel.connections.collectAsLazyPagingItems()
    // Round trip: BasicIndexScreen reports changes through onLoadStateChange, the listener stores
    // them, and this collected value returns them on recomposition.
    val loadState by viewModel.loadState.collectAsState()
    val title = stringResource(id = R.string.connections)
    val emptyText = stringResource(id = R.string.connections_empty)
    // The unnamed argument must stay in its position, because Kotlin only accepts positional
    // arguments after named ones when each named argument also sits in its own position.
    BasicIndexScreen(
        title = title,
        items = pagingItems,
        scrollState = scrollState,
        loadState = loadState,
        emptyListMessage = emptyText,
        false,
        onLoadStateChange = { viewModel.updateLoadState(it) },
        onNavigateBack = { },
        onAdd = onAddClick,
        onRefresh = { pagingItems.refresh() },
        item = {
            ConnectionIndexItem(
                data = it,
                onItemClick = { onItemClick(it) }
            )
        }
    )
}

@Composable
fun ConnectionIndexItem(
    data: ConnectionItemModel,
    onItemClick: () -> Unit
) {
    val context = LocalContext.current
    val type = data.connectionType
    // Keyed on the connection type, so the display-name string is looked up again only when a row
    // shows a different type.
    val displayName = remember(key1 = type) {
        mutableStateOf(value = context.getString(type.getDisplayNameResource()))
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onItemClick()
        }) {
        Column {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = displayName.value,
                    style = MaterialTheme.typography.titleMedium,
                    color = LocalTextStyle.current.color
                )
                // The second line appears only when the pilot is non-null, so rows without one
                // show just the type name.
                data.pilot?.let {
                    Text(
                        text = it,
                        color = LocalTextStyle.current.color
                    )
                }
            }
            // The divider sits outside the padded column, so it spans the full row width below
            // each item.
            HorizontalDivider()
        }
    }
}

@Preview
@Composable
fun ConnectionsIndexScreenLightPreview() {
    EvtalixTheme {
        // The preview listeners hold fixed data, so every state can be seen without loading data.
        ConnectionsIndexScreen(
            viewModel = ConnectionsIndexPreview(),
            scrollState = rememberLazyListState()
        )
    }
}

/**
 * Uses the empty listener, so this dark-theme preview shows the empty-list state rather than rows.
 */
@Preview
@Composable
fun ConnectionsIndexScreenDarkPreview() {
    EvtalixTheme(darkTheme = true) {
        ConnectionsIndexScreen(
            viewModel = EmptyConnectionsIndexPreview(),
            scrollState = rememberLazyListState()
        )
    }
}

@Preview
@Composable
fun ConnectionsIndexScreenLightEmptyPreview() {
    EvtalixTheme {
        ConnectionsIndexScreen(
            viewModel = EmptyConnectionsIndexPreview(),
            scrollState = rememberLazyListState()
        )
    }
}

/**
 * Renders the empty listener without a darkTheme argument, the same setup as the light empty
 * preview above.
 */
@Preview
@Composable
fun ConnectionsIndexScreenLightDarkPreview() {
    EvtalixTheme {
        ConnectionsIndexScreen(
            viewModel = EmptyConnectionsIndexPreview(),
            scrollState = rememberLazyListState()
        )
    }
}

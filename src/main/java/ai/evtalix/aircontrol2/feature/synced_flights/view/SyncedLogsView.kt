/*
 * Renders a paginated, refreshable list of synced flight logs from a SyncedLogsListener, plus two
 * Compose previews backed by the fixed preview listener. Paging load changes travel in a loop: an
 * effect maps them through appendDynamicStateViews into updateLoadState. The listener's loadState
 * is then collected back and tells BasePaginatedList which state to show.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.synced_flights.components.SyncedLogItem
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.BasePaginatedList
import ai.evtalix.aircontrol2.ui.compose.form.model.appendDynamicStateViews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun SyncedLogsView(
    syncedLogsListener: SyncedLogsListener,
) {
    // Recomposes whenever the listener publishes a new state, including states that this view
    // itself reported through updateLoadState.
    val indexLoadState by syncedLogsListener.loadState.collectAsState()

    val syncedFlights = syncedLogsListener.syncedLogs.collectAsLazyPagingItems()
    val scrollState = rememberLazyListState()
    val context = LocalContext.current

    // Restarts whenever the paging load state changes, cancelling the previous run, so each new
    // paging state is passed on to the listener.
    LaunchedEffect(key1 = syncedFlights.loadState) {
        appendDynamicStateViews(
            context = context,
            lazyPagingItems = syncedFlights,
            onChange = syncedLogsListener::updateLoadState
        )
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        BasePaginatedList(
            loadState = indexLoadState,
            items = syncedFlights,
            emptyListMessage = stringResource(R.string.synced_logs_empty),
            onRefresh = syncedFlights::refresh,
            scrollState = scrollState,
            contentItem = { item: SyncedLog ->
                SyncedLogItem(
                    item = item
                )
            },
            headerItem = {
                SyncedFlightsHeader()
            }
        )
    }
}

@Preview(name = "Light Mode")
@Composable
fun SyncedLogsViewPreview() {
    EvtalixTheme {
        // Each preview builds its own listener, so the view shows the two sample logs in the
        // Success state.
        val preview = PreviewSyncedLogsListener()
        SyncedLogsView(syncedLogsListener = preview)
    }
}

@Preview(name = "Dark Mode")
@Composable
fun SyncedLogsViewPreviewDark() {
    EvtalixTheme {
        val preview = PreviewSyncedLogsListener()
        SyncedLogsView(syncedLogsListener = preview)
    }
}

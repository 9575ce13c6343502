/*
 * Renders the maintenance record list by adapting a MaintenanceIndexListener to the shared
 * BasicIndexScreen. Paged rows, load state and permissions are collected from the listener as
 * Compose state, so each new emission recomposes the screen. Load-state changes from the screen
 * are sent back through updateLoadState. Row taps pass the item's three identifiers to the caller,
 * and a light/dark preview wires in the sample listener.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list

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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun MaintenanceIndexView(
    maintenanceIndexListener: MaintenanceIndexListener,
    scrollState: LazyListState,
    onItemClick: (id: Long, recordId: Long?, offlineId: String) -> Unit,
    onAddItem: () -> Unit,
    onNavigateBack: () -> Unit,
) {

    // Collects the paging flow into LazyPagingItems, which both feeds the rows and provides
    // refresh() for the onRefresh callback below.
    val intelItems = maintenanceIndexListener.maintenance.collectAsLazyPagingItems()

    val loadState by maintenanceIndexListener.loadState.collectAsState()
    val permissions by maintenanceIndexListener.maintenancePermissions.collectAsState()

    val title = stringResource(R.string.maintenance_title)
    val emptyText = stringResource(R.string.maintenance_empty)
    BasicIndexScreen(
        title = title,
        items = intelItems,
        scrollState = scrollState,
        loadState = loadState,
        emptyListMessage = emptyText,
        canCreate = permissions.create,
        onLoadStateChange = maintenanceIndexListener::updateLoadState,
        onNavigateBack = onNavigateBack,
        onAdd = onAddItem,
        onRefresh = {
            intelItems.refresh()
        },
    ) { item ->
        BasicIndexItem(data = item, labelWidth = 90.dp) {
            // recordId is nullable in the callback type; all three values are passed unchanged for
            // the caller to resolve.
            onItemClick(item.id, item.recordId, item.offlineId)
        }
    }
}

@Composable
@PreviewLightDark
fun MaintenanceIndexViewPreview() {
    val scrollState = rememberLazyListState()

    EvtalixTheme {
        // Uses MaintenanceIndexListenerPreview, so the preview shows its two fixed rows with a
        // Success load state.
        MaintenanceIndexView(
            maintenanceIndexListener = MaintenanceIndexListenerPreview(),
            scrollState = scrollState,
            onItemClick = { id, recordId, offlineId -> },
            onAddItem = { },
            onNavigateBack = { },
        )
    }
}

/*
 * Renders ConnectionsIndexScreen with EmptyConnectionsIndexPreview as view model, a fresh
 * LazyListState, and a do-nothing lambda.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
private fun ConnectionsIndexScreenEmptyFirstPreview() {
    ConnectionsIndexScreen(
        viewModel = EmptyConnectionsIndexPreview(),
        scrollState = LazyListState(),
        {}
    )
}

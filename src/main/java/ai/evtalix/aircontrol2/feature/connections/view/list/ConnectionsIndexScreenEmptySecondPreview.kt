/*
 * Makes the same call as the empty first preview: EmptyConnectionsIndexPreview, a new
 * LazyListState at index zero, and an empty lambda.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
private fun ConnectionsIndexScreenEmptySecondPreview() {
    ConnectionsIndexScreen(
        viewModel = EmptyConnectionsIndexPreview(),
        scrollState = LazyListState(),
        {}
    )
}

/*
 * Renders ConnectionsIndexScreen over ConnectionsIndexPreview's four fixed items in Success state,
 * with a fresh LazyListState.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
private fun ConnectionsIndexScreenSampleFirstPreview() {
    ConnectionsIndexScreen(
        viewModel = ConnectionsIndexPreview(),
        scrollState = LazyListState(),
        {}
    )
}

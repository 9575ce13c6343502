/*
 * Identical to the sample first preview: four-item ConnectionsIndexPreview, a new LazyListState at
 * index zero, and an empty lambda.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
private fun ConnectionsIndexScreenSampleSecondPreview() {
    ConnectionsIndexScreen(
        viewModel = ConnectionsIndexPreview(),
        scrollState = LazyListState(),
        {}
    )
}

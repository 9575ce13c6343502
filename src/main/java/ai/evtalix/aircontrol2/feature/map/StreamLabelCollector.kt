/*
 * Keeps the stream menu entry's text in line with the streaming state. It offers to stop while
 * streaming and offers to stream otherwise.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R
import kotlinx.coroutines.flow.FlowCollector

internal class StreamLabelCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(streaming: Boolean) {
        val label = if (streaming) {
            fragment.getString(R.string.stop_streaming)
        } else {
            fragment.getString(R.string.stream)
        }
        fragment.binding.userSettingsView.navStream.text = label
    }
}

/*
 * Shows the stream menu entry only while streaming is enabled, and each false emission hides it.
 */
package ai.evtalix.aircontrol2.feature.map

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class StreamVisibilityCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(enabled: Boolean) {
        fragment.binding.userSettingsView.navStream.isVisible = enabled
    }
}

/*
 * Hosts an inflated map layout inside Compose and wires the map fragment's button listener to the
 * caller's back callback, wrapped in a MapBackListener.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.map

import ai.evtalix.aircontrol2.databinding.LayoutManualFlightMapBinding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidViewBinding

@Composable
fun ManualFlightMapView(
    onBack: () -> Unit,
) {
    // The update lambda is remembered with onBack as its key, so it stays the same object until
    // the callback changes.
    AndroidViewBinding(
        factory = LayoutManualFlightMapBinding::inflate,
        update = remember(onBack) {
            {
                (fragmentContainerView.getFragment<ManualFlightMapFragment>())
                    .buttonClickListener = MapBackListener(onBack)
            }
        }
    )
}

/*
 * Applies each style update from the map view model to the map view and reports style errors to
 * the view model. onMapStyleLoaded runs only once a non-null style arrives. Loading events do
 * nothing.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.model.MapStyleEvent
import ai.evtalix.aircontrol2.util.ext.observeAndApplyStyle

suspend fun AirspaceMapFragment.collectMapStyleEvents() {
    mapViewModel.mapStyleEvent.collect { event ->
        when (event) {
            is MapStyleEvent.StyleUpdate -> mapView.observeAndApplyStyle(
                viewLifecycleOwner,
                event.stylePath,
                mapViewModel.mapStyle,
                false,
                { error -> viewModel.trackMapLayerError(error) }
            ) { _, evtalixMapStyle -> evtalixMapStyle?.let { onMapStyleLoaded(event, it) } }
            MapStyleEvent.StyleLoading -> Unit
        }
    }
}

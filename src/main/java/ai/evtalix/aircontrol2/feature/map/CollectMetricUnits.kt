/*
 * Keeps the map scale bar's units in step with the view model's metric flag.
 */
package ai.evtalix.aircontrol2.feature.map

import com.mapbox.maps.plugin.scalebar.scalebar

suspend fun AirspaceMapFragment.collectMetricUnits() {
    mapViewModel.isMetric.collect {
        mapView.scalebar.updateSettings {
            metricUnits = it
        }
    }
}

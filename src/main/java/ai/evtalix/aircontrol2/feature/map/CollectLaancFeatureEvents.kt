/*
 * Null events, or events whose contentIfNotHandled is null, are skipped. Otherwise the content's
 * points go to requestLaancFeatures.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.util.map_polygon.model.getPoints

suspend fun AirspaceMapFragment.collectLaancFeatureEvents() {
    viewModel.fetchLaancFeaturesEvent.collect { event ->
        event?.contentIfNotHandled?.let {
            val mapSelection = it.getPoints()
            requestLaancFeatures(mapSelection)
        }
    }
}

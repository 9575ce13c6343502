/*
 * Suspends while collecting the view model's polygon events, handing each to PolygonEventEmitter.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectPolygonEvent() {
    viewModel.polygonEvent.collect(PolygonEventEmitter(this))
}

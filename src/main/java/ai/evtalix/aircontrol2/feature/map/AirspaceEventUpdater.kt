/*
 * Suspends while it passes the view model's airspace events to an AirspaceEventCollector.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectAirspaceEvents() {
    viewModel.missionAirspaceEvent.collect(AirspaceEventCollector(this))
}

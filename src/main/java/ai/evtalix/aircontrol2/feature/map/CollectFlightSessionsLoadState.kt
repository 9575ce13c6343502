/*
 * Feeds each flight-session load state into LoadStateCollector, suspending while the flow is
 * collected.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectFlightSessionsLoadState() {
    viewModel.flightSessionsLoadState.collect(LoadStateCollector(this))
}

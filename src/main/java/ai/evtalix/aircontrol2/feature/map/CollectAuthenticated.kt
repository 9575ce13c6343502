/*
 * Feeds every authentication value into AuthenticatedCollector, suspending while the flow is
 * collected.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectAuthenticated() {
    viewModel.authenticated.collect(AuthenticatedCollector(this))
}

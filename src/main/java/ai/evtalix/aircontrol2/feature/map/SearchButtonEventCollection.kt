/*
 * Collects the view model's search button event flow into a collector bound to this fragment.
 */
package ai.evtalix.aircontrol2.feature.map

suspend fun AirspaceMapFragment.collectSearchButtonEvent() {
    viewModel.searchButtonEvent.collect(SearchButtonEventCollector(this@collectSearchButtonEvent))
}

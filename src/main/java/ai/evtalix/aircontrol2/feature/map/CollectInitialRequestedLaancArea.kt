package ai.evtalix.aircontrol2.feature.map

/** Loads the initial requested LAANC area passed to the ViewModel (if any). */
internal suspend fun AirspaceMapFragment.collectInitialRequestedLaancArea() {
    // Null events and ones already handled are skipped by the collector.
    viewModel.initialRequestedLaancArea.collect(InitialRequestedLaancAreaCollector(this))
}

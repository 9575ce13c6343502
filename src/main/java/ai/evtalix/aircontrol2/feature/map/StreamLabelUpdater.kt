package ai.evtalix.aircontrol2.feature.map

/**
 * Suspends until isStreaming completes, so run it in its own coroutine.
 */
internal suspend fun AirspaceMapFragment.collectStreamLabel() {
    viewModel.isStreaming.collect(StreamLabelCollector(this))
}

/*
 * Suspends while it copies the streaming-enabled flag onto the stream entry's visibility.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectStreamVisibility() {
    viewModel.isStreamingEnabled.collect(StreamVisibilityCollector(this))
}

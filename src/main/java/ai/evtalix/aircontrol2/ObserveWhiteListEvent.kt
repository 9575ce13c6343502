package ai.evtalix.aircontrol2

/**
 * Function to observe whitelist access
 */
suspend fun MainActivity.observeWhiteListEvent() {
    // Suspends while collecting; each event is handled by WhitelistBroadcastCollector.
    viewModel.whiteListEvent.collect(WhitelistBroadcastCollector(this))
}

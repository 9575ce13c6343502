package ai.evtalix.aircontrol2

/**
 * Suspends while collecting; each emitted event is handled by StartLivestreamCollector.
 */
suspend fun MainActivity.observeStartLivestream() {
    val collector = StartLivestreamCollector(this)
    viewModel.startLivestreamEvent.collect(collector)
}

package ai.evtalix.aircontrol2

/**
 * Suspends while collecting; each emitted event is handled by StreamOptionCollector.
 */
suspend fun MainActivity.observeStartLivestream() {
    val collector = StreamOptionCollector(this)
    viewModel.startLivestreamEvent.collect(collector)
}

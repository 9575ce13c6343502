/*
 * Stops streaming whenever an event yields non-null content.
 */
package ai.evtalix.aircontrol2

suspend fun MainActivity.collectStopStreamingEvents() {
  viewModel.stopStreamingEvent.collect {
    if (it?.contentIfNotHandled != null) {
      stopStreaming()
    }
  }
}

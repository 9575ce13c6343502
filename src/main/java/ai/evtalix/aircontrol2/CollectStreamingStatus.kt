package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.livestream.model.LivestreamSource
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.services.api.livestream.model.LiveStreamStatus

suspend fun MainActivity.collectStreamingStatus() {
  viewModel.streamingStatus.collect {
    when (it) {
      // Idle always hides the controls. Loading, or streaming from another source or with another
      // option, leaves them unchanged.
      LiveStreamStatus.Idle -> setLivestreamControls(show = false)
      LiveStreamStatus.Loading -> {}
      is LiveStreamStatus.Streaming -> {
        if (it.source == LivestreamSource.SIDEBAR && it.option == StreamOption.ScreenShare) {
          // show the livestream controls when screen sharing was started
          // from the sidebar
          setLivestreamControls(show = true)
        }
      }
    }
  }
}

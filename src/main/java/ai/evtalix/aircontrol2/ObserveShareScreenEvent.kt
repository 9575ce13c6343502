package ai.evtalix.aircontrol2

/**
 * Function to observe screen share event from the ViewModel
 */
suspend fun MainActivity.observeShareScreenEvent() {
    viewModel.shareScreenEvent.collect {
        // Only whether content is present matters; its value is discarded.
        if (it == null || it.contentIfNotHandled == null) return@collect
        launchScreenCapture()
    }
}

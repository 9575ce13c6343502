/*
 * Opens the content of each non-null view-file event through viewFile.
 */
package ai.evtalix.aircontrol2

suspend fun MainActivity.observeViewFile() {
    viewModel.viewFileEvent.collect { event ->
        event?.contentIfNotHandled?.let {
            viewFile(it)
        }
    }
}

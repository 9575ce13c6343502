/*
 * Requests USB permission from the view model's monitor for each non-null event content collected.
 */
package ai.evtalix.aircontrol2

suspend fun MainActivity.observeRequestUsbPermission() {
    viewModel.requestUSBPermissionEvent.collect { event ->
        event?.contentIfNotHandled?.let {
            viewModel.getUSBMonitor().requestPermission(it)
        }
    }
}

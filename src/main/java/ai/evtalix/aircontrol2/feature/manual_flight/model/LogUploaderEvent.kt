/*
 * Two navigation signals the log uploader can emit, neither carrying data.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class LogUploaderEvent {

    data object NavigateDirectorySelectionScreen: LogUploaderEvent()
    data object OpenFolderSelect: LogUploaderEvent()
}

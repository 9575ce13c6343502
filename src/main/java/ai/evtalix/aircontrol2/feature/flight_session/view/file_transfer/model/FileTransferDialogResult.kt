package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model

/**
 * How the file transfer dialog ended.
 */
enum class FileTransferDialogResult {
    COMPLETE,
    CANCEL,
}

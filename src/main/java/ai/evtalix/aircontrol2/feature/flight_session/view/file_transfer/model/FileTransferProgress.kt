package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model

/**
 * How many of the session's media files the running transfer has handled so far.
 */
data class FileTransferProgress(
    val completed: Int,
    val total: Int,
)

/*
 * The direction of a file transfer: upload, download, or both directions.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model

enum class TransferAction {
    UPLOAD,
    DOWNLOAD,
    BOTH
}

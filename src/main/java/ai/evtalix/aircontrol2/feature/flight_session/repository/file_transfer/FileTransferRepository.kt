package ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer

import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.FileTransferProgress
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.TransferAction

import kotlinx.coroutines.flow.StateFlow

/**
 * Moves a session's media off the drone: down to a folder, up to the flight session, or both.
 */
interface FileTransferRepository {

    val progress: StateFlow<FileTransferProgress>

    /**
     * Returns true when every file of the session was transferred.
     */
    suspend fun transferSessionMedia(sessionUUID: String, action: TransferAction, outputLocation: String): Boolean

    /**
     * Stops a running download from the drone.
     */
    suspend fun cancelTransfer()
}

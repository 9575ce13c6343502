/*
 * Transfers a session's media in two phases on the IO dispatcher. First it collects every media
 * row of every flight log in the session and has the drone's action manager download them to the
 * output location. Then, for any action other than DOWNLOAD, it imports each successful download
 * into the session through the media manager, using the signed-in account, profile and token. The
 * shared progress flow is reset at the start of each phase, so its total first counts all files
 * and then only the successful downloads. A missing signed-in user, or any exception, makes the
 * result false.
 */
package ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toDownloadFileList
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.FileTransferProgress
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.TransferAction
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.common.drone.DroneConnectionMonitor
import ai.evtalix.common.model.DJIFileDownload
import ai.evtalix.common.model.OnFileUpdate

import android.content.ContentResolver
import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Downloads the media of every flight of a session from the connected drone into the output
 * location, then, unless only a download was asked for, uploads each downloaded file to the
 * session. Progress counts downloaded files first and uploaded files after.
 */
class FileTransferRepositoryImp(
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val fsMediaManagerFactory: FSMediaManagerFactory,
) : FileTransferRepository {

    companion object {
        private const val TAG = "FileTransferRepository"
    }

    /**
     * Progress starts at 0 of 0 until a transfer sets the file count.
     */
    private val _progress = MutableStateFlow(FileTransferProgress(0, 0))
    override val progress: StateFlow<FileTransferProgress> = _progress

    override suspend fun transferSessionMedia(
        sessionUUID: String,
        action: TransferAction,
        outputLocation: String
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // Without a signed-in user, nothing is downloaded and the result is false.
            val profileState = evtalixAccountRepository.userState.value ?: return@withContext false

            // A folder picked by the user is a content tree uri; anything else is a plain path.
            val isScopedStorage = outputLocation.startsWith(ContentResolver.SCHEME_CONTENT)
            // Media are gathered for every flight log of the session, so one session can span
            // several flights.
            val media = appDatabase.logDao().getLogsBySessionId(sessionUUID).flatMap { log ->
                appDatabase.mediaDao().getMediaForFlight(log.id)
            }
            val files = media.toDownloadFileList(outputLocation, isScopedStorage)
            // The total is the number of download entries built from the media list.
            _progress.value = FileTransferProgress(0, files.size)

            // Each onFileUpdate callback raises the completed count by one.
            var downloaded = 0
            val results = droneConnectionMonitor.actionManager.value.downloadFiles(
                isScopedStorage,
                files,
                object : OnFileUpdate {
                    override fun onFileUpdate(fileDownload: DJIFileDownload) {
                        downloaded++
                        _progress.value = FileTransferProgress(downloaded, files.size)
                    }
                }
            )
            // Files that failed or were cancelled are neither counted nor uploaded.
            val downloads = results.filter { it.isSuccess }
            // Example: 10 files with 8 successful downloads return false for DOWNLOAD; all 10
            // return true.
            if (action == TransferAction.DOWNLOAD) {
                return@withContext downloads.size == files.size
            }

            var uploaded = 0
            // The upload phase restarts the count, with the successful downloads as its total.
            _progress.value = FileTransferProgress(0, downloads.size)
            downloads.forEachIndexed { index, download ->
                val success = fsMediaManagerFactory.getManager().importMedia(
                    profileState.account.id,
                    profileState.profile.id,
                    profileState.tokens.id_token,
                    isScopedStorage,
                    sessionUUID,
                    download.downloadFile.flightId,
                    download
                )
                // Only successful imports count toward the result, but progress advances for every
                // attempt.
                if (success) uploaded++
                _progress.value = FileTransferProgress(index + 1, downloads.size)
            }
            // The uploads are measured against all files, not the downloads. Example: 10 files, 8
            // downloaded and 8 uploaded give false.
            uploaded == files.size
        } catch (e: Exception) {
            Log.d(TAG, "transferSessionMedia: Failed to transfer media: ${e.localizedMessage}")
            // Any exception ends the transfer with false, whichever phase it was in.
            false
        }
    }

    override suspend fun cancelTransfer() {
        // Only the drone download is asked to stop; the progress flow is left unchanged.
        droneConnectionMonitor.actionManager.value.cancelDownload()
    }
}

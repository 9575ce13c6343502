package ai.evtalix.common.drone

import ai.evtalix.common.model.DJIFileDownload
import ai.evtalix.common.model.DownloadFile
import ai.evtalix.common.model.OnFileUpdate

/**
 * Actions on the connected drone. After a disconnect, the monitor installs a version that does
 * nothing.
 */
interface DroneActionManager {
    /**
     * Used for accelerated download for DJI using their SDK method
     *
     * @param isScopedStorage Is Android scoped storage used, if so the uri path will accommodate scoped storage vs legacy
     * @param filesToDownload Url to media files
     * @param onFileDownloaded Callback to notify file downloaded
     */
    suspend fun downloadFiles(
        isScopedStorage: Boolean,
        filesToDownload: List<DownloadFile>,
        onFileDownloaded: OnFileUpdate,
    ): List<DJIFileDownload>

    /**
     * Stops a download started by downloadFiles.
     */
    suspend fun cancelDownload()

    fun deleteEncryptedLogs()
}

/*
 * Fallback action manager for when no drone is connected: downloads return an empty list without
 * calling the callback, and cancel and log deletion do nothing.
 */
package ai.evtalix.common.drone

import ai.evtalix.common.model.DJIFileDownload
import ai.evtalix.common.model.DownloadFile
import ai.evtalix.common.model.OnFileUpdate

class DefaultDroneActionManager : DroneActionManager {
    override suspend fun downloadFiles(
        isScopedStorage: Boolean,
        filesToDownload: List<DownloadFile>,
        onFileDownloaded: OnFileUpdate
    ): List<DJIFileDownload> {
        return emptyList()
    }

    override suspend fun cancelDownload() {
    }

    override fun deleteEncryptedLogs() {
    }
}

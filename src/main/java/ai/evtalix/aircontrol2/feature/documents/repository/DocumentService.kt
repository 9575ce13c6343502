/*
 * Declares document downloads: a suspending full-file download that returns a DownloadResponse,
 * and a thumbnail download that reports through a listener.
 */
package ai.evtalix.aircontrol2.feature.documents.repository

import ai.evtalix.aircontrol2.feature.documents.model.DownloadResponse
import ai.evtalix.aircontrol2.feature.documents.model.ThumbnailDownloadListener

interface DocumentService {
    val FILE_DOWNLOAD_LOCATION: String
    val THUMBNAIL_DOWNLOAD_LOCATION: String
    /**
     * Every argument is nullable, so implementations must handle a missing location, name, type or
     * url.
     */
    suspend fun downloadFile(
        downloadLocation: String?,
        fileName: String?,
        mimeType: String?,
        url: String?,
    ): DownloadResponse
    /**
     * Not suspending and returns nothing, so callers get the outcome only from the listener.
     */
    fun asyncDownloadThumbnail(
        id: Long,
        url: String?,
        fileName: String?,
        thumbnailDownloadListener: ThumbnailDownloadListener,
    )
    suspend fun deleteThumbnailFolder(downloadLocation: String, url: String)
}

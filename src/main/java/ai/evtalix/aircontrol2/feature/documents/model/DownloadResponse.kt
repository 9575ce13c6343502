/*
 * Result of a download: either the saved path with its mime type, or an error reason.
 */
package ai.evtalix.aircontrol2.feature.documents.model

sealed class DownloadResponse {
    data class Success(
        val path: String,
        val mime: String,
    ) : DownloadResponse()

    data class Error(
        val error: DownloadResponseError,
    ) : DownloadResponse()
}

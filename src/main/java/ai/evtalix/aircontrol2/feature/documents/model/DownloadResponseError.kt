/*
 * Separates a download that failed for lack of a connection from any other failure.
 */
package ai.evtalix.aircontrol2.feature.documents.model

enum class DownloadResponseError {
    NO_CONNECTION,
    FAILED,
}

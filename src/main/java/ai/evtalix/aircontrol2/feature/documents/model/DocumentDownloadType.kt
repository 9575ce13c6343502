/*
 * Tells whether a download fetches a file's thumbnail or the full file.
 */
package ai.evtalix.aircontrol2.feature.documents.model

enum class DocumentDownloadType {
    THUMBNAIL,
    FILE,
}

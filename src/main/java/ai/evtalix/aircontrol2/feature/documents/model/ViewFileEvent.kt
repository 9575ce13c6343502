/*
 * Request to open a file by path and MIME type, flagging internal storage.
 */
package ai.evtalix.aircontrol2.feature.documents.model

data class ViewFileEvent(
    val path: String,
    val mimeType: String,
    val isInternalStorage: Boolean,
)

/*
 * Flags for file and thumbnail downloads in progress, plus the local thumbnail path. The defaults
 * mean idle with no thumbnail.
 */
package ai.evtalix.aircontrol2.feature.documents.model

data class DocumentState(
    val downloadingFile: Boolean = false,
    val downloadingThumbnail: Boolean = false,
    val thumbnailPath: String? = null,
)

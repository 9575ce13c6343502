/*
 * Display model for one listed document. Every field but id may be null, and thumbnailPath starts
 * as null.
 */
package ai.evtalix.aircontrol2.feature.documents.model

data class DocumentUI(
    val id: Long,
    val requestId: Long?,
    val fileName: String?,
    val mimeType: String?,
    val downloadUrl: String?,
    val thumbnailUrl: String?,
    val thumbnailPath: String? = null,
)

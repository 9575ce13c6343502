package ai.evtalix.aircontrol2.feature.media_library.model

/**
 * One media file of an album or a flight folder, stored as JSON in their files column.
 */
data class GeneralMediaInfo(
    val filePath: String?,
    val fileName: String?,
    val createdAt: Long,
    val videoDuration: Long?,
)

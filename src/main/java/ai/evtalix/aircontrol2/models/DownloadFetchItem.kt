/*
 * Download entry: file path and name, creation and day-start timestamps, and an optional video
 * duration.
 */
package ai.evtalix.aircontrol2.models

data class DownloadFetchItem(
    val filePath: String?,
    val fileName: String?,
    val createdAt: Long,
    val startOfDayTimestamp: Long,
    val videoDuration: Long?
)

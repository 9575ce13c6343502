package ai.evtalix.common.model

/**
 * One media file to download from the drone: [filePath] is its index on the drone, and it is
 * saved under [rootDirectory] in the [directory] path, numbered by its flight group and its
 * place in that group.
 */
data class DownloadFile(
    val id: String,
    val flightId: String,
    val groupFlightIndex: Int,
    val photoIndex: Int,
    val totalPhotoCountInGroup: Int,
    val filePath: Int,
    val isScopedStorage: Boolean,
    val rootDirectory: String,
    val directory: List<String>,
    val fileSize: Long,
)

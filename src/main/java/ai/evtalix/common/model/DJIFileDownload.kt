package ai.evtalix.common.model

/**
 * The outcome of downloading one [downloadFile]: where it was saved on the device (null when it
 * was not), whether it succeeded, and whether it was cancelled.
 */
data class DJIFileDownload(
    val downloadFile: DownloadFile,
    val filePath: String?,
    val isSuccess: Boolean,
    val isCancelled: Boolean,
)

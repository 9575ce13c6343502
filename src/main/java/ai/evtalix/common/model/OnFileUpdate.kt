package ai.evtalix.common.model

/**
 * Told about each file as its download finishes.
 */
interface OnFileUpdate {
    fun onFileUpdate(fileDownload: DJIFileDownload)
}

package ai.evtalix.aircontrol2.managers.model

/**
 * Follows one offline map area download.
 */
interface DownloadMapAreaListener {
    /**
     * Called as parts arrive, with how much of [size] has been loaded so far.
     */
    fun onProgress(bytesDownloaded: Long, size: Long)

    fun onComplete(tileRegionId: String)

    fun onFail(tileRegionId: String, error: String)
}

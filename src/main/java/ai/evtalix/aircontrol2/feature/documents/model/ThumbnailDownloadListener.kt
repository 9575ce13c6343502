/*
 * Callback pair keyed by requestId; onFinish delivers a nullable path.
 */
package ai.evtalix.aircontrol2.feature.documents.model

interface ThumbnailDownloadListener {
    fun onStart(requestId: Long)
    fun onFinish(requestId: Long, path: String?)
}

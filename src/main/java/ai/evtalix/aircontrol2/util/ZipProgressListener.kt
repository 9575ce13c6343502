/*
 * Callback that receives copy or unzip progress events.
 */
package ai.evtalix.aircontrol2.util

interface ZipProgressListener {
    fun onZipProgress(progress: ZipProgress)
}

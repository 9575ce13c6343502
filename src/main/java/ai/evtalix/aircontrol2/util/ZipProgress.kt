/*
 * Copy and unzip progress events, each with current and total counts.
 */
package ai.evtalix.aircontrol2.util

sealed class ZipProgress {
    data class CopyProgress(val current: Long, val total: Long) : ZipProgress()
    data class UnzipProgress(val fileName: String, val current: Long, val total: Long) : ZipProgress()
}

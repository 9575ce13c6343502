/*
 * Declares the update contract: suspend calls that check for updates or download an APK by key and
 * return nullable strings, a call to defer the check, and StateFlows for download progress, newest
 * version and newest APK key.
 */
package ai.evtalix.aircontrol2.feature.version.version_repository

import kotlinx.coroutines.flow.StateFlow

interface VersionRepository {
    suspend fun initCheckForUpdates(): String?
    suspend fun checkForUpdates(): String?
    suspend fun downloadApk(key: String): String?
    fun deferCheckToNextDay()
    val downloadProgress: StateFlow<Double>
    val newestVersion: StateFlow<String?>
    val newestApkKey: StateFlow<String?>
}

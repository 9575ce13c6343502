/*
 * Lists the bucket through s3HelperService, parses each APK name with ApkVersion, keeps the
 * highest, and compares it with the installed version read from the package manager. A newer
 * result is published through the newestVersion and newestApkKey flows. downloadApk writes into
 * the cache's apk folder and streams progress into downloadProgress. The deferral point lives in
 * shared preferences, so it survives restarts.
 */
package ai.evtalix.aircontrol2.feature.version.version_repository

import ai.evtalix.aircontrol2.services.api.S3ApiService
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.util.ApkVersion
import ai.evtalix.aircontrol2.util.PathCleaner
import ai.evtalix.aircontrol2.util.S3FileItem
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

import android.content.Context
import android.util.Log

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Finds the newest app APK in the upgrade bucket and downloads it. An APK counts when its file
 * name, without "v" and ".apk", reads as x.y.z.build; feature module files never do. A check put
 * off with deferCheckToNextDay is skipped by initCheckForUpdates until the next day begins.
 */
internal class VersionRepositoryImp(
    private val s3ApiService: S3ApiService,
    private val s3HelperService: S3HelperService,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val context: Context,
) : VersionRepository {

    companion object {
        private const val TAG = "VersionRepository"
        /**
         * Holds epoch milliseconds; a missing key reads as 0, so initCheckForUpdates runs the
         * check.
         */
        private const val DEFERRED_UNTIL_KEY = "apkCheckDeferredUntil"
        private const val APK_DIRECTORY = "apk"
    }

    /**
     * Fraction from 0.0 to 1.0, reset to 0.0 at the start of each download.
     */
    private val _downloadProgress = MutableStateFlow(0.0)
    override val downloadProgress: StateFlow<Double> = _downloadProgress

    /**
     * Only set when a newer version is found; a later check that finds none leaves the old value.
     */
    private val _newestVersion = MutableStateFlow<String?>(null)
    override val newestVersion: StateFlow<String?> = _newestVersion

    private val _newestApkKey = MutableStateFlow<String?>(null)
    override val newestApkKey: StateFlow<String?> = _newestApkKey

    override suspend fun initCheckForUpdates(): String? {
        val deferredUntil = sharedPreferencesHelper.getLong(DEFERRED_UNTIL_KEY, 0L)
        if (System.currentTimeMillis() < deferredUntil) return null
        return checkForUpdates()
    }

    /**
     * Returns the newest version when it is above the installed one, else null.
     */
    override suspend fun checkForUpdates(): String? {
        // A failed listing logs and returns null without touching the flows.
        val files = s3HelperService.getFiles().getOrElse {
            Log.d(TAG, "checkForUpdates: Failed to list the bucket: ${it.localizedMessage}")
            return null
        }.files
        // reduceOrNull keeps the first of two equal versions and yields null for an empty list,
        // which ends the check.
        val newest = files.mapNotNull { file ->
            val name = PathCleaner.getFileNameFromPath(file.key) ?: return@mapNotNull null
            // Keys without the .apk ending are dropped even when a file name was found.
            if (file.key?.endsWith(".apk") != true) return@mapNotNull null
            try {
                // Any name that ApkVersion cannot parse throws and is skipped by the catch below.
                ApkVersion.fromString(name, file)
            } catch (e: Exception) {
                null
            }
        }.reduceOrNull { newest, version -> if (newest.isLessThan(version)) version else newest }
            ?: return null

        val current = currentVersion() ?: return null
        // An equal version counts as up to date, so only a strictly higher one is reported.
        if (!current.isLessThan(newest)) return null

        _newestVersion.value = newest.toString()
        _newestApkKey.value = newest.file?.key
        return newest.toString()
    }

    /**
     * Returns the path of the downloaded APK, or null when the download failed.
     */
    override suspend fun downloadApk(key: String): String? {
        _downloadProgress.value = 0.0
        val destination = File(context.cacheDir, APK_DIRECTORY).absolutePath
        // Progress is bytes over total, e.g. 512 of 2048 gives 0.25; a length of 0 or less leaves
        // the value unchanged and avoids dividing by zero.
        return s3HelperService.downloadFile(
            S3FileItem(key = key, lastModified = null, size = null),
            destination
        ) { progress, length ->
            if (length > 0) _downloadProgress.value = progress.toDouble() / length
        }.getOrElse {
            Log.d(TAG, "downloadApk: Failed to download $key: ${it.localizedMessage}")
            null
        }
    }

    override fun deferCheckToNextDay() {
        // At 15:30 this yields the coming local midnight, so checks resume at 00:00.
        val nextDay = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        sharedPreferencesHelper.putLong(DEFERRED_UNTIL_KEY, nextDay.timeInMillis)
    }

    private fun currentVersion(): ApkVersion? = try {
        // A missing or unparsable versionName gives null, which makes checkForUpdates return null.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        versionName?.let { ApkVersion.fromString(it) }
    } catch (e: Exception) {
        Log.d(TAG, "currentVersion: Installed version unreadable: ${e.localizedMessage}")
        null
    }
}

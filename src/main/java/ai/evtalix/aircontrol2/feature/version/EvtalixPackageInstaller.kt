/*
 * Finds and downloads the base app APK and version-matched feature module APKs from an S3 bucket,
 * reporting progress to a FeatureInstallListener. installModules drives the flow: getUpgradeFiles
 * matches requested items against one bucket listing, then downloadFeatureModule fetches the
 * matches one after another into a single directory. installModules stores its listener in a
 * field, so onModuleInstalled and onModuleInstallFailed can report the final state later and do
 * nothing before it has run. A successful installModules ends in the Installing state, not
 * Installed.
 */
package ai.evtalix.aircontrol2.feature.version

import ai.evtalix.aircontrol2.feature.version.model.ApkS3Item
import ai.evtalix.aircontrol2.feature.version.model.DownloadedModuleItem
import ai.evtalix.aircontrol2.feature.version.model.ModuleS3Item
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallListener
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallState
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.util.ApkVersion
import ai.evtalix.aircontrol2.util.PathCleaner

import android.util.Log

import java.io.File

class EvtalixPackageInstaller internal constructor(
    private val s3HelperService: S3HelperService,
) {

    /**
     * Overwritten on each installModules call, so the end-state methods report to the most recent
     * caller's listener.
     */
    private var featureInstallListener: FeatureInstallListener? = null

    suspend fun installModules(
        appUpgradeKey: ApkS3Item?,
        modules: List<FeatureModule>,
        apkSaveLocation: String,
        currentAppVersion: String,
        listener: FeatureInstallListener,

    ): Result<List<DownloadedModuleItem>>  {
        return try {
            // Store the listener for updates
            featureInstallListener = listener

            // Make sure to update our install status
            listener.onUpdate(FeatureInstallState.Downloading(0,100))

            // Fetch the files from S3 that we need
            val filesResult = getUpgradeFiles(appUpgradeKey,modules,currentAppVersion)
            // A failure from getUpgradeFiles and an empty list are handled alike; the original
            // exception is dropped here.
            val files = filesResult.getOrNull()

            // An empty list also results when no app upgrade is requested and no module has a file
            // for the target version.
            if (files.isNullOrEmpty()) {
                listener.onUpdate(FeatureInstallState.Failed)
                return Result.failure(Exception("Error fetching files"))
            }

            val downloadResults = downloadFeatureModule(files,apkSaveLocation) { progress, max ->
                listener.onUpdate(FeatureInstallState.Downloading(progress, max))
            }

            // Every file is attempted before this check, but a single failed download fails the
            // whole call.
            val failedResult = downloadResults.find { it.isFailure }

            if (failedResult != null) {
                listener.onUpdate(FeatureInstallState.Failed)
                return Result.failure(Exception("Error downloading feature modules"))
            }

            val successfulResults = downloadResults.mapNotNull { it.getOrNull() }

            // Installing marks the end of downloading; the caller reports Installed or Failed
            // afterwards through onModuleInstalled or onModuleInstallFailed.
            listener.onUpdate(FeatureInstallState.Installing)
            return Result.success(successfulResults)

        } catch (exception: Exception) {
            // The catch also covers exceptions from ApkVersion.fromString on the target version
            // and from the listener's own onUpdate calls.
            Log.e(TAG, "downloadMSDK: Error downloading MSDK", exception)
            listener.onUpdate(FeatureInstallState.Failed)
            return Result.failure(exception)
        }
    }

    suspend fun getUpgradeFiles(
        upgradeApp: ApkS3Item?,
        modules: List<FeatureModule>,
        currentAppVersion: String

    ): Result<List<ModuleS3Item>> {
        val bucketContentResult = s3HelperService.getFiles()

        val bucketContent = bucketContentResult.getOrNull()

        if (bucketContent == null) {
            return Result.failure(Exception("Unable to fetch files from S3"))
        }

        // If we are updating the app, add the base APK to the list of files to download
        val appResult = if (upgradeApp != null) {
            // The base APK must match the requested key exactly; a missing key fails the whole
            // lookup, even when modules would match.
            val file = bucketContent.files.find { it.key == upgradeApp.key }
            if (file == null) {
                return Result.failure(Exception("Base APK not found in S3"))
            }

            ModuleS3Item(null, file, true)
        } else {
            null
        }

        // Make sure we are able to fetch the base APKs version

        val currentApkVersion = upgradeApp?.version?.toString() ?: currentAppVersion

        // Go through each of the modules requested
        val moduleResults = modules.map { module ->
            val prefix = getModulePrefix(module)

            // Go through the files in the bucket
            val files = bucketContent.files.filter {
                // And check if the key contains the prefix
                it.key?.contains(prefix) == true
            }

            // For each key containing the prefix, the text after its first occurrence goes to
            // PathCleaner; keys that give null or fail to parse are dropped silently.
            val versions = files.mapNotNull { file ->
                val fileName = file.key?.substringAfter(prefix)
                val cleaned = PathCleaner.getFileNameFromPath(fileName)

                if (cleaned == null) {
                    return@mapNotNull null
                }

                val version = try {
                    ApkVersion.fromString(cleaned, file)
                } catch (e: Exception) {
                    null
                }

                version
            }

            // Find the compatible module for the specified build version
            val versionResult = ApkVersion.fromString(
                currentApkVersion
            )

            // A module file is chosen only if its version equals the target, which is the
            // upgrade's version or else the running app's. The first equal match wins.
            val fileResult = versions.find {
                it.isEqualTo(versionResult)
            }?.file

            // A module without a matching file is skipped with no error, so the returned list can
            // be shorter than requested.
            if (fileResult == null) {
                return@map null
            }

            ModuleS3Item(module, fileResult, false)
        }

        val files = moduleResults.filterNotNull()
        // The base APK is kept first, so it is downloaded and returned ahead of the modules.
        val allFiles = if (appResult != null) {
            listOf(appResult) + files
        } else {
            files
        }


        return Result.success(allFiles)
    }

    suspend fun downloadFeatureModule(
        files: List<ModuleS3Item>,
        apkSaveLocation: String,
        progressCallback: (Long, Long) -> Unit
    ): List<Result<DownloadedModuleItem>> {
        // Create the APK save location
        val destinationDir = File(apkSaveLocation)

        // Make sure the directory exists
        if (!destinationDir.exists()) {
            // mkdir creates only the last path segment and its result is ignored; a failed
            // creation shows up later as download failures.
            destinationDir.mkdir()
        }

        // Calculate the total of all the files size and convert it to long
        val maxTotal = files.sumOf { it.s3Item.size ?: 0L }

        // Holds the bytes of files already finished. With files of 100 and 50 bytes, maxTotal is
        // 150 and progress during the second file is reported as 100 plus its bytes, out of 150. A
        // null size counts as 0, so progress can go past the maximum.
        var downloadedTotal = 0L

        // Then download each file
        val downloadResults = files.map { file ->
            var fileDownloadedSize = 0L



            val downloadResult = s3HelperService.downloadFile(
                file.s3Item,
                apkSaveLocation
            ) { downloadedBytes, maxBytes ->
                fileDownloadedSize = downloadedBytes
                progressCallback(downloadedBytes + downloadedTotal, maxTotal)
            }

            // Adds the last byte count the callback reported for this file, not the file's listed
            // size.
            downloadedTotal += fileDownloadedSize



            val result = downloadResult.getOrNull()

            if (result == null) {
                // If there was an error downloading the file, return the error
                val exception = downloadResult.exceptionOrNull()
                    ?: Exception("Unknown error downloading file")

                return@map Result.failure(exception)
            }

            Result.success(DownloadedModuleItem(
                result,
                file.module
            ))
        }

        return downloadResults
    }

    /**
     * The when must stay exhaustive over FeatureModule, so a new module needs a prefix here. The
     * prefix may appear anywhere in a key.
     */
    private fun getModulePrefix(module: FeatureModule) : String {
        return when (module) {
            FeatureModule.MSDK -> "libMSDK-"
        }
    }



    /**
     * Does nothing if installModules has never been called.
     */
    fun onModuleInstalled() {
        featureInstallListener?.onUpdate(FeatureInstallState.Installed)
    }

    fun onModuleInstallFailed() {
        featureInstallListener?.onUpdate(FeatureInstallState.Failed)
    }

    companion object {
        private const val TAG = "EvtalixPackageInstaller"
    }

}

/*
 * Writes downloaded APK files into one system PackageInstaller session and commits it, with the
 * install result sent as a broadcast to InstallResultReceiver. installFeatureModules runs the
 * whole flow in order: choose the session mode, create and open the session, copy each file in,
 * build the callback intent, then commit and close.
 */
package ai.evtalix.aircontrol2.feature.version

import ai.evtalix.aircontrol2.feature.version.model.DownloadedModuleItem
import ai.evtalix.aircontrol2.services.feature_loader.InstallResultReceiver
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import java.io.File
import java.io.FileInputStream

object PackageInstallerHelper {

    /** Commit a new installation session, installing all given modules */
    fun installFeatureModules(
        context: Context,
        appUpgrade: Boolean,
        downloadedFiles: List<DownloadedModuleItem>
    ) {
        val packageInstaller = context.packageManager.packageInstaller
        // A full install replaces the whole app for an upgrade, while inheriting keeps the splits
        // already installed so that only the given modules are added or replaced.
        val sessionInstallFlag = if (appUpgrade) {
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        } else {
            PackageInstaller.SessionParams.MODE_INHERIT_EXISTING
        }

        val params = PackageInstaller.SessionParams(sessionInstallFlag).apply {
            // Set the package name associated with this session
            setAppPackageName("ai.evtalix.ac_pilot_app.rc")
        }

        val sessionId = packageInstaller.createSession(params)
        val session = packageInstaller.openSession(sessionId)

        // Each session entry is named after its file and sized to the file's length; an empty list
        // commits a session with nothing written into it.
        for (item in downloadedFiles) {
            val file = File(item.filePath)

            FileInputStream(file).use { fileInputStream ->
                session.openWrite(file.name, 0, file.length()).use { outputStream ->
                    fileInputStream.copyTo(outputStream)
                }
            }
        }

        val intent = Intent(context, InstallResultReceiver::class.java).apply {
            // Pass the MSDK module name, if it is among the downloaded files
            downloadedFiles.find { it.module == FeatureModule.MSDK }?.let {
                putExtra("msdk_module", it.module?.moduleName)
            }
        }

        // Update the current intent; mutable from Android 12 on
        val flags = {
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags or PendingIntent.FLAG_MUTABLE
            }
            flags
        }.invoke()

        // Because the request code is a fixed 0 and FLAG_UPDATE_CURRENT is set, every call reuses
        // the same PendingIntent and replaces its extras with those of the latest call.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, flags
        )

        // Commit hands the session to the system for installation; the close that follows only
        // releases this process's handle on it.
        session.commit(pendingIntent.intentSender)

        session.close()
    }

}

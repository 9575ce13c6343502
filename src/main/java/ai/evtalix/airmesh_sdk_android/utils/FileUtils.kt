/*
 * Builds a per-session log folder path and its equipment and telemetry file paths from a base
 * directory, start time and id, without touching the filesystem.
 */
package ai.evtalix.airmesh_sdk_android.utils

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths
import java.text.SimpleDateFormat
import java.util.Locale

object FileUtils {
    @Throws(SecurityException::class)
    fun getLogOutputPath(
        baseDir: String,
        startTime: Long,
        uniqueId: String
    ): LogOutputPaths {
        // Format date: "yyyy-MM-dd_HH-mm-ss_zz"
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_zz", Locale.getDefault())
        // The zone name and default locale make the folder name depend on device settings.
        val dateStr = dateFormatter.format(startTime)

        val logDirectory = "$baseDir/$dateStr-$uniqueId"

        return LogOutputPaths(
            directoryPath = logDirectory,
            equipmentPath = "$logDirectory/equipment.txt",
            telemetryPath = "$logDirectory/telemetry.txt"
        )
    }
}

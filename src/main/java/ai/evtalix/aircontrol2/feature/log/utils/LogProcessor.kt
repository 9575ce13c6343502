package ai.evtalix.aircontrol2.feature.log.utils

import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.File

/**
 * Joins a flight's equipment and telemetry logs into the one JSON file that is uploaded for it.
 * Each log path is a file or a folder of files holding one JSON entry per line; entries keep
 * their order, folders are read in file-name order, and lines that are not JSON are skipped.
 */
object LogProcessor {

    private const val TAG = "LogProcessor"
    private const val PROCESSED_DIRECTORY = "processed"

    /**
     * Writes basePath/processed/fileName.json and returns its path, or null when it could not be
     * written.
     */
    fun createFormattedLogFile(
        fileName: String,
        basePath: String,
        equipmentPath: String?,
        telemetryPath: String?,
        manualLogPath: Boolean,
        organizationId: Int?,
        userId: Int?
    ): String? {
        return try {
            val formatted = JsonObject().apply {
                organizationId?.let { addProperty("organization_id", it) }
                userId?.let { addProperty("user_id", it) }
                addProperty("manual_entry", manualLogPath)
                add("equipment", readEntries(equipmentPath))
                add("telemetry", readEntries(telemetryPath))
            }
            val directory = File(basePath, PROCESSED_DIRECTORY)
            if (!directory.exists()) directory.mkdirs()
            val file = File(directory, "$fileName.json")
            file.writeText(formatted.toString())
            file.absolutePath
        } catch (e: Exception) {
            Log.d(TAG, "createFormattedLogFile: Failed to create the log file: ${e.localizedMessage}")
            null
        }
    }

    private fun readEntries(path: String?): JsonArray {
        val entries = JsonArray()
        val source = path?.let { File(it) } ?: return entries
        val files = when {
            source.isDirectory -> source.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()
            source.isFile -> listOf(source)
            else -> emptyList()
        }
        files.forEach { file ->
            file.forEachLine { line ->
                if (line.isBlank()) return@forEachLine
                try {
                    entries.add(JsonParser.parseString(line))
                } catch (e: Exception) {
                    Log.d(TAG, "readEntries: Skipped a line of ${file.name}")
                }
            }
        }
        return entries
    }
}

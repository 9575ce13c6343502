/*
 * Merges a telemetry file and an equipment file, each holding one entry per line, into a single
 * JSON-shaped dump file and returns the dump's path. Each source line is copied into a JSON array
 * as it stands, with no quoting or escaping, so every line must already be a valid JSON value for
 * the dump to parse. Any failure is logged and rethrown as AirMeshException.
 */
package ai.evtalix.airmesh_sdk_android.managers.file

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths

import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.UUID

internal object LogProcessor {
    /**
     * Creates unified log dump into a file
     *
     * @param accountId Id of the account
     * @param userId Id of the user
     * @param logOutputPaths Output paths for telemetry and equipment files
     * @param fileName Name for the new log file
     * @param onLine Callback that triggers for every line of data with the new RAW entry
     */
    fun createUnifiedLog(
        accountId: Int,
        userId: Int,
        logOutputPaths: LogOutputPaths,
        fileName: String,
        onLine: ((data: String) -> Unit)? = null
    ): String {
        try {
            // Any earlier dump with the same name is deleted first. The stream below opens in
            // append mode, so a kept file would get the new object added after the old content.
            val dumpFilePath = "${logOutputPaths.directoryPath}/$fileName"
            val existingFile = File(dumpFilePath)
            if (existingFile.exists())
                existingFile.delete()


            val equipment = File(logOutputPaths.equipmentPath)
            val telemetry = File(logOutputPaths.telemetryPath)

            val dumpFile = File(dumpFilePath)

            dumpFile.createNewFile()

            val fout = FileOutputStream(dumpFile, true)
            val writer = OutputStreamWriter(fout)

            try {
                writer.append("{")
                // Each dump gets a new random uuid, so two dumps of the same data still differ.
                writer.append("\"uuid\": \"${UUID.randomUUID()}\",")
                writer.append("\"user_id\": ${userId},")
                writer.append("\"account_id\": ${accountId},")
                writer.append("\"manual\": false,")

                // MAP FRAMES
                writer.append("\"frames\": [")
                // Telemetry lines become "frames". If the telemetry file is missing, the result is
                // the empty array "frames": [].
                convertMultiLineToArray(telemetry, writer, onLine)
                writer.append("],")

                // MAP DEVICES
                writer.append("\"equipment\": [")
                convertMultiLineToArray(equipment, writer, onLine)
                writer.append("]")

                writer.append("}")
            } finally {
                // cleanup
                writer.close()
                fout.close()
            }

            return dumpFilePath
        } catch (ex: Exception) {
            // Only the original message is logged, at debug level. The thrown exception has a
            // fixed text and does not carry the cause.
            Log.d("TAG", "createUnifiedLog: ${ex.localizedMessage}")
            throw AirMeshException("Failed to create process log file.")
        }
    }

    private fun convertMultiLineToArray(
        file: File,
        writer: OutputStreamWriter,
        onLine: ((data: String) -> Unit)? = null
    ) {
        // A missing file writes nothing, which leaves the surrounding array empty.
        if (file.exists()) {
            val fis = FileInputStream(file)
            val br = BufferedReader(InputStreamReader(fis))
            try {
                // The first line is written with no separator and each later line with a ", "
                // prefix. For example, lines a, b and c give "a, b, c".
                var line = br.readLine()

                line?.let {
                    writer.append(it)
                    onLine?.invoke(it)
                }

                // readLine returns null at end of file, so the loop stops there and the final null
                // is never written.
                while (line != null) {

                    line = br.readLine()

                    line?.let {
                        writer.append(", $it")
                        onLine?.invoke(it)
                    }
                }
            } finally {
                // cleanup
                br.close()
                fis.close()
            }
        }
    }

}

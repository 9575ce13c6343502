/*
 * Holds a directory path plus separate equipment and telemetry path strings.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util

data class LogOutputPaths(val directoryPath: String, val equipmentPath: String, val telemetryPath: String)

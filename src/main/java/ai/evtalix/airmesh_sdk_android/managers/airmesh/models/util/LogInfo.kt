/*
 * Groups optional log output paths with optional equipment and telemetry loggers; any may be null.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util

import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager

data class LogInfo(
    val logOutputPaths: LogOutputPaths?,
    val equipmentLogger: ILogManager?,
    val telemetryLogger: ILogManager?
)

/*
 * Wraps a home point in a telemetry log entry tagged HOMEPOINT, built the same way as the battery,
 * compass and GPS entries.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.utils.TimeUtils

fun AirMeshHomepoint.toTelemetryLog(): TelemetryLog {
    val type = LogType.HOMEPOINT
    // The date comes from the time of conversion.
    val date = TimeUtils.currentTime()
    return TelemetryLog(date, type, this)
}

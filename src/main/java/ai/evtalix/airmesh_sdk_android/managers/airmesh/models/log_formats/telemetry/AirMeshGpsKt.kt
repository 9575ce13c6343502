/*
 * Wraps a GPS status in a telemetry log entry tagged GPS.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.utils.TimeUtils

fun AirMeshGps.toTelemetryLog(): TelemetryLog {
    val type = LogType.GPS
    // Each call reads the clock again, so two conversions of the same value may get different
    // dates.
    val date = TimeUtils.currentTime()
    return TelemetryLog(date, type, this)
}

/*
 * Turns a compass heading into a telemetry log entry tagged COMPASS.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.utils.TimeUtils

fun AirMeshCompass.toTelemetryLog(): TelemetryLog {
    val type = LogType.COMPASS
    // The timestamp is the time of this call, so a later conversion records a later date.
    val date = TimeUtils.currentTime()
    return TelemetryLog(date, type, this)
}

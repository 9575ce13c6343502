/*
 * Wraps a battery reading in a telemetry log entry tagged BATTERY.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.utils.TimeUtils

fun AirMeshBatteryStatus.toTelemetryLog(): TelemetryLog {
    val type = LogType.BATTERY
    // The date is taken when this conversion runs, so converting a stored reading later records
    // the later time.
    val date = TimeUtils.currentTime()
    return TelemetryLog(date, type, this)
}

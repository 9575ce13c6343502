/*
 * Wraps an AirMeshRTH in a telemetry log typed RTH.
 */
@file:JvmName("AirMeshRTHKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.utils.TimeUtils

/**
 * The log timestamp is read from the clock at conversion time, since AirMeshRTH carries none of
 * its own.
 */
fun AirMeshRTH.toTelemetryLog(): TelemetryLog = TelemetryLog(
    type = LogType.RTH,
    timestamp = TimeUtils.currentTime(),
    data = this
)

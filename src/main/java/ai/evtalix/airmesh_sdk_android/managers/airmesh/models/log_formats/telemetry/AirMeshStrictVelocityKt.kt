/*
 * Converts an AirMeshVelocity to AirMeshStrictVelocity and wraps it in a telemetry log typed
 * VELOCITY.
 */
@file:JvmName("AirMeshStrictVelocityKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog

/**
 * Copies x, y, z and speed only. The source timestamp is dropped, so toTelemetryLog needs one
 * passed in.
 */
fun AirMeshVelocity.toStrictVelocity(): AirMeshStrictVelocity = AirMeshStrictVelocity(
    x = this.x,
    y = this.y,
    z = this.z,
    speed = this.speed
)

fun AirMeshStrictVelocity.toTelemetryLog(timestamp: Long): TelemetryLog {
    return TelemetryLog(
        type = LogType.VELOCITY,
        timestamp = timestamp,
        data = this,
    )
}

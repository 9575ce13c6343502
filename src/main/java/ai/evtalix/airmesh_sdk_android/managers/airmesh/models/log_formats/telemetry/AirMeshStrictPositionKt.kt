/*
 * Reduces an AirMeshPosition to a single-altitude AirMeshStrictPosition, then wraps that in a
 * telemetry log typed POSITION, with a timestamp given by the caller.
 */
@file:JvmName("AirMeshStrictPositionKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalArgumentException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog

fun AirMeshPosition.toStrictPosition(): AirMeshStrictPosition {
    val latitude = this.latitude
    val longitude = this.longitude
    // Prefers altitudeAglMt, then altitudeRelMt, then altitudeMslMt. For example, AGL null, Rel
    // 12.0 and MSL 140.0 gives 12.0. If all three are null, AirMeshIllegalArgumentException is
    // thrown.
    val altitude = this.altitudeAglMt ?: this.altitudeRelMt ?: this.altitudeMslMt ?: throw AirMeshIllegalArgumentException("All altitude values are null. At least one is required.")

    return AirMeshStrictPosition(latitude, longitude, altitude)
}

/**
 * The timestamp is taken from the caller, not from the clock.
 */
fun AirMeshStrictPosition.toTelemetryLog(timestamp: Long): TelemetryLog {
    return TelemetryLog(
        type = LogType.POSITION,
        timestamp = timestamp,
        data = this,
    )
}

/*
 * Holds x, y and z velocity components plus speed, timestamped at construction unless a timestamp
 * is given.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.utils.TimeUtils

data class AirMeshVelocity(
    val timestamp: Long = TimeUtils.currentTime(),
    val x: Double,
    val y: Double,
    val z: Double,
    val speed: Double
)

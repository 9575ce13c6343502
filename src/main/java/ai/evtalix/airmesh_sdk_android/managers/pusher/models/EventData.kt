/*
 * Groups one telemetry snapshot (position, velocity, compass, camera field of view and gimbal)
 * into an immutable value in which every field may be null.
 */
package ai.evtalix.airmesh_sdk_android.managers.pusher.models

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity

data class EventData(
    val position: AirMeshPosition?,
    val velocity: AirMeshVelocity?,
    val compass: AirMeshCompass?,
    val fov: AirMeshCameraFOV? = null,
    val aircraftGimbal: AirMeshAircraftGimbal? = null
)

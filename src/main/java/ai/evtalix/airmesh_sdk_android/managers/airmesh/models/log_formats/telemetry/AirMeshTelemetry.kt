/*
 * Bundles one timestamped snapshot: position and velocity are required, while compass, point and
 * polygon are optional.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshTelemetry(
    val timestamp: Long,
    val position: AirMeshPosition,
    val velocity: AirMeshVelocity,
    val compass: AirMeshCompass?,
    val cotPoint: AirMeshPoint?,
    val shedViewPolygon: AirMeshPolygon?,
)

/*
 * Result pair of a point and a polygon, where either one may be null.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshCOTViewResult(
    val cotPoint: AirMeshPoint?,
    val shedViewPolygon: AirMeshPolygon?
)

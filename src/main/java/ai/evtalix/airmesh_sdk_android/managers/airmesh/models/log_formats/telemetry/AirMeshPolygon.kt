/*
 * Groups a list of points into one polygon value, with no check on point count.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshPolygon(

    val points: List<AirMeshPoint>,
)

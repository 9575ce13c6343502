/*
 * Holds an RTH altitude in whole metres, its coordinates and a status string.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshRTH(
    val altitudeMeters: Int,
    val latitude: Double,
    val longitude: Double,
    val status: String
)

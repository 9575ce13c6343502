/*
 * A position with exactly one altitude, as built by toStrictPosition.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshStrictPosition(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double
)

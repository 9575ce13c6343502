package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition

/**
 * Latitude, longitude and altitude map onto AirMesh lat, lng and alt.
 */
fun PositionData.toAirMeshPosition(): AirMeshPosition = AirMeshPosition(
    lat = this.latitude,
    lng = this.longitude,
    alt = this.altitude
)

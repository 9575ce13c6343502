package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import ai.evtalix.aircontrol2.feature.log.model.logs.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import kotlinx.serialization.Serializable

/**
 * Latitude, longitude and altitude map onto AirMesh latitude, longitude and relative altitude.
 */
fun PositionData.toAirMeshPosition(): AirMeshPosition = AirMeshPosition(
    latitude = this.latitude,
    longitude = this.longitude,
    altitudeRelMt = this.altitude
)

/**
 * Defaults tag the entry as a position and stamp its creation time in epoch milliseconds.
 */
@Serializable
data class PositionLog(
    val type: String = LogType.POSITION.type,
    val timestamp: Long = System.currentTimeMillis(),
    val data: PositionData
)

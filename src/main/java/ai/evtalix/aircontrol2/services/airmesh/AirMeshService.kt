/*
 * Declares the contract for broadcasting live aircraft telemetry: startLiveTelemetry takes an
 * optional serial number, the update calls feed position, compass, gimbal, camera field of view
 * and velocity samples, and stopLiveTelemetry ends the broadcast. Broadcast status, permission, a
 * cursor-on-target map point and the aircraftShedView polygon are StateFlows that the UI can
 * observe.
 */
package ai.evtalix.aircontrol2.services.airmesh

import ai.evtalix.aircontrol2.services.airmesh.model.AirMeshBroadcastState
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlinx.coroutines.flow.StateFlow

interface AirMeshService {
    val airMeshBroadcastState: StateFlow<AirMeshBroadcastState>
    val airMeshPermission: StateFlow<Boolean>
    val cursorOnTargetPoint: StateFlow<Point?>
    val aircraftShedView: StateFlow<Polygon?>
    suspend fun startLiveTelemetry(serialNumber: String?)
    suspend fun stopLiveTelemetry()
    suspend fun updatePosition(airMeshPosition: AirMeshPosition)
    suspend fun updateCompass(airMeshCompass: AirMeshCompass)
    suspend fun updateGimbal(airMeshGimbal: AirMeshAircraftGimbal)
    suspend fun updateCameraFOV(airMeshFov: AirMeshCameraFOV)
    suspend fun updateVelocity(airMeshVelocity: AirMeshVelocity)
}

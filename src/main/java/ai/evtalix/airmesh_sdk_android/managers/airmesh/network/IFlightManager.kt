package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity

/**
 * Each flight call and every log call is keyed by aircraftSerialNumber, so the serial passed when
 * logging should match the one given to startFlight. All methods are suspend functions and must be
 * called from a coroutine. The two flight calls return AirMeshResult, and a failure arrives as its
 * ErrorInformation side. STARTED and STOPPED in AirMeshFlightStatus are reported after these
 * calls. The two startFlight overloads differ only in whether accountId and userId are passed. The
 * log methods return Unit, so callers get no signal of success or failure. aircraft, compass and
 * batteryStatus must be non-null. The other payloads accept null, so implementations must handle a
 * missing reading. Per the startFlight doc, telemetry is reported from startFlight until
 * stopFlight.
 */
interface IFlightManager {
    //region Flight state and connectivity methods
    /**
     * Starts a flight. Once a flight is started, telemetry will be reported until you call stopFlight()
     *
     * @param [token] is a string that authorizes telemetrics for the aircraft
     * @param [accountId] is the identifier associated with your Evtalix account
     * @param [userId] is the identifier of the user
     * @param [aircraftSerialNumber] is a unique identifier for the aircraft we will be flying
     * @return the result of starting the flight, with error information on failure
     */
    suspend fun startFlight(token: String, accountId: Int, userId: Int, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation>

    /**
     * Starts a flight for this aircraftSerialNumber
     *
     * @param [token] is a string that authorises telemetrics for the aircraft % user
     * @param [aircraftSerialNumber] is a unique identifier for the aircraft

     * @return the result of starting the flight, with error information on failure
     */
    suspend fun startFlight(token: String, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation>


    /**
     * Stops the flight.
     * @param [aircraftSerialNumber] is a unique identifier for the aircraft
     * @return the result of stopping the flight, with error information on failure
     */
    suspend fun stopFlight(aircraftSerialNumber: String?): AirMeshResult<Unit, ErrorInformation>
    //endregion


    //region Telemetry logging

    /**
     * Logs the equipment of the aircraft
     */
    suspend fun logAircraftEquipment(aircraft: AirMeshAircraft, aircraftSerialNumber: String?)
    /**
     * Logs the equipment of the device
     */
    suspend fun logDeviceEquipment(device: AirMeshDevice, aircraftSerialNumber: String?)
    /**
     * Logs the equipment of the battery
     */
    suspend fun logBatteryEquipment(battery: AirMeshBattery, aircraftSerialNumber: String?)
    /**
     * Logs the compass
     */
    suspend fun logCompass(compass: AirMeshCompass, aircraftSerialNumber: String?)
    /**
     * Logs the battery status
     */
    suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus, aircraftSerialNumber: String?)
    /**
     * Logs the position
     */
    suspend fun logPosition(position: AirMeshPosition, aircraftSerialNumber: String?)
    /**
     * Logs the return to home parameters
     */
    suspend fun logReturnToHome(rth: AirMeshRTH, aircraftSerialNumber: String?)
    /**
     * Logs the gps state
     */
    suspend fun logGps(gps: AirMeshGps, aircraftSerialNumber: String?)
    /**
     * Logs the homepoint
     */
    suspend fun logHomepoint(homepoint: AirMeshHomepoint, aircraftSerialNumber: String?)
    /**
     * Logs the velocity
     */
    suspend fun logVelocity(velocity: AirMeshVelocity, aircraftSerialNumber: String?)
    /**
     * Logs the camera field of view
     */
    suspend fun logAircraftCameraFOV(fov: AirMeshCameraFOV, aircraftSerialNumber: String?)
    /**
     * Logs the aircraft gimbal
     */
    suspend fun logAircraftGimbal(gimbal: AirMeshAircraftGimbal, aircraftSerialNumber: String?)

    //endregion

}

package ai.evtalix.airmesh_sdk_android.managers.airmesh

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
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.AirMeshRoomData
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse

/**
 * Expected order for a session is validateToken, then startFlight, then the equipment and
 * telemetry log calls, then stopFlight. Data sent after stopFlight is treated as part of a new
 * flight. Every network-facing call is a suspend function that returns AirMeshResult, with
 * ErrorInformation carrying the failure. The listener add and remove calls do not suspend and
 * return nothing. Most log calls and stopFlight take an optional serial number that defaults to
 * null. Both startFlight overloads, startVideoStream, stopVideoStream, logAircraftGimbal and
 * logAircraftCameraFOV require one. The startFlight overload taking accountId and userId targets
 * that account and user, while the shorter one relies on the token alone. Unlike the other sensor
 * calls, logAircraftCameraFOV states no startFlight precondition.
 */
interface IAirMeshSDK {
    /// AirMesh API Requests

    /**
     * Used to validate an AirMesh token. This should be generated server side
     * using an API key from AirMesh. You should never create this token client side
     * or using your private API key. Once you have an AirMesh generated token, you
     * pass that into this function which will determine if it is valid
     *
     * @param token The token supplied from your server to validate
     * @return AirMeshResult<ValidateTokenResponse, ErrorInformation> - The token is valid if the network call is successful.
     */
    suspend fun validateToken(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation>

    /// Logging General

    /**
     * Used to log Equipment information to the AirMesh Homer platform.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param aircraft An [AirMeshAircraft] composed of the relevant information you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logAircraftEquipment(aircraft: AirMeshAircraft, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log Device information to the AirMesh Homer platform.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param device An [AirMeshDevice] composed of the relevant information you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logDeviceEquipment(device: AirMeshDevice, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log Battery information to the AirMesh Homer platform.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param battery An [AirMeshBattery] composed of the relevant information you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logBatteryEquipment(battery: AirMeshBattery, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /// Flight Session

    /**
     * Used to start Flight on the AirMesh Homer platform.
     * After a successful start flight call, any sequent logging pushed to AirMesh from this SDK
     * will be visible on the AirMesh Homer platform.
     *
     * Make sure you have received a successful validateToken call before calling startFlight.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param token A string containing the AirMesh Token, generated server side
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun startFlight(token: String, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to start Flight on the AirMesh Homer platform for the given account and user.
     * After a successful start flight call, any sequent logging pushed to AirMesh from this SDK
     * will be visible on the AirMesh Homer platform.
     *
     * Make sure you have received a successful validateToken call before calling startFlight.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param token A string containing the AirMesh Token, generated server side
     * @param accountId An int containing your AirMesh accountId, generated server side
     * @param userId An int containing your AirMesh userId, generated server side
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun startFlight(token: String, accountId: Int, userId: Int, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation>

    /**
     * Calling this function stops the current flight being logged by the server. Any future flight data
     * is considered part of a new flight, resulting in separate flight logs.
     *
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun stopFlight(aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /// Listeners

    /**
     * Registers a listener to receive flight status updates from the AirMesh service.
     *
     * @param listener The [FlightStatusListener] implementation that should receive updates.
     */
    fun addFlightStatusListener(listener: FlightStatusListener)

    /**
     * Removes a previously registered flight status listener.
     *
     * @param listener The [FlightStatusListener] to be removed.
     */
    fun removeFlightStatusListener(listener: FlightStatusListener)

    /**
     * Adds a listener to receive cursor view updates during active flight sessions.
     *
     * @param listener The listener to receive live camera metadata updates.
     */
    fun addCursorViewUpdateListener(listener: CursorViewUpdateListener)

    /**
     * Removes a previously registered [CursorViewUpdateListener] from the AirMesh SDK.
     *
     * @param listener The listener to remove.
     */
    fun removeCursorViewUpdateListener(listener: CursorViewUpdateListener)

    /**
     * Reports the user's current location to the SDK.
     *
     * @param latitude The latitude of the user
     * @param longitude The longitude of the user
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun updateUserLocation(latitude: Double, longitude: Double): AirMeshResult<Unit, ErrorInformation>

    /**
     * Starts or updates video stream for the configured user and organization.
     *
     * @param token: The authentication token to use for API requests
     * @param latitude: The latitude of the drone
     * @param longitude: The longitude of the drone
     * @param aircraftSerialNumber: The aircraft serial number to use for the video stream
     * @return AirMeshResult<> A Result indicating success or failure:
     *         - Success: Contains the [AirMeshRoomData] of the connected room.
     *         - Failure: Contains an error indicating that the stream could not be started.
     */
    suspend fun startVideoStream(
        token: String,
        latitude: Double,
        longitude: Double,
        aircraftSerialNumber: String
    ): AirMeshResult<AirMeshRoomData, ErrorInformation>

    /**
     * Stops the drone's video stream for the configured organization and user.
     *
     * Call this function if the flight has the video stream turned off temporarily.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @return AirMeshResult<Unit, ErrorInformation> A Result indicating success or failure:
     *         - Success: Contains `Unit` indicating the stream has been stopped.
     *         - Failure: Contains an error describing why the stream could not be stopped
     */
    suspend fun stopVideoStream(aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation>

    /// Sensor data

    /**
     * Used to log the status of the battery to the AirMesh Homer platform.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param batteryStatus An [AirMeshBatteryStatus] with the relevant battery status data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a [AirMeshGps] reading to the AirMesh Homer platform. After calling startFlight this should be called periodically by the application to log the gps status.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param gps An [AirMeshGps] with the relevant "gps" data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logGps(gps: AirMeshGps, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a [AirMeshPosition] item to the AirMesh Homer platform. After calling startFlight this should be called periodically by the application to log position data.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param position An [AirMeshPosition] with the relevant "position" data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logPosition(position: AirMeshPosition, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a [AirMeshVelocity] item to the AirMesh Homer platform. After calling startFlight this should be called periodically by the application to log the telemetry such as speed and direction.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param velocity An [AirMeshVelocity] with the relevant velocity data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logVelocity(velocity: AirMeshVelocity, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a [AirMeshAircraftGimbal] item to the AirMesh Homer platform. After calling startFlight this should be called periodically by the application to log telemetry such as the angle
     * of the gimbal.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param gimbal An [AirMeshAircraftGimbal] with the relevant data you want to log to the AirMesh Homer platform
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logAircraftGimbal(gimbal: AirMeshAircraftGimbal, aircraftSerialNumber: String?): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a compass reading to the AirMesh Homer platform. After calling startFlight this should be called periodically by the application to log the heading of the aircraft.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param compass An [AirMeshCompass] with the relevant "compass" reading data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logCompass(compass: AirMeshCompass, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a rth item to the AirMesh Homer platform
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param rth An [AirMeshRTH] with the relevant "return to home" reading data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logReturnToHome(rth: AirMeshRTH, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log the camera field of view of the aircraft to the AirMesh Homer platform.
     *
     * @param cameraFOV An [AirMeshCameraFOV] with the horizontal and vertical field of view
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logAircraftCameraFOV(
        cameraFOV: AirMeshCameraFOV,
        aircraftSerialNumber: String?
    ): AirMeshResult<Unit, ErrorInformation>

    /**
     * Used to log a Homepoint reading to the AirMesh Homer platform. After calling startFlight this should be called periodically by the application to log the location of the homepoint.
     *
     * Call startFlight before calling this function.
     *
     * @param aircraftSerialNumber A string containing the serialNumber of the aircraft, if one exists. For handhelds(such as phones or tablets)
     *                              it should be a unique identifier for the handheld device
     * @param homepoint An [AirMeshHomepoint] with the relevant "homepoint" reading data you have to log at the time of calling
     * @return AirMeshResult<Unit, ErrorInformation>
     */
    suspend fun logHomepoint(homepoint: AirMeshHomepoint, aircraftSerialNumber: String? = null): AirMeshResult<Unit, ErrorInformation>
}

/*
 * Exposes the SDK's flight, telemetry, listener, location and livestream operations through one
 * class that hands work to injected services and to a flight manager chosen from network state. On
 * construction it collects network state and installs an online or offline flight manager on each
 * emission, so every flight and log call goes to whichever manager was set most recently. Flight
 * start and stop run inside uniqueTaskManager keyed by aircraft serial number and are turned into
 * suspending calls with suspendCancellableCoroutine. Starting and stopping notify registered
 * FlightStatusListeners. Stopping also closes the flight's loggers and removes the flight from the
 * session service. Starting a livestream validates the token first to obtain the account id.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.ext.resumeIfActive
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSessionFlight
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.SpecificError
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
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.AirMeshFlightStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.network.BaseFlightManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.network.OfflineFlightManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.network.OnlineFlightManager
import ai.evtalix.airmesh_sdk_android.managers.livestream.ILivestreamManager
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.AirMeshRoomData
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamEndResponse
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamStartParams
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.LivestreamStartResponse
import ai.evtalix.airmesh_sdk_android.managers.location.ILocationManager
import ai.evtalix.airmesh_sdk_android.managers.location.model.UpdateLocationInput
import ai.evtalix.airmesh_sdk_android.managers.offline.IOfflineUploadManager
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.api.update_location.UpdateUserLocationBody
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService
import ai.evtalix.airmesh_sdk_android.utils.UniqueTaskManager
import ai.evtalix.airmesh_sdk_android.utils.listener_registry.ListenerRegistry

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.core.component.inject

import retrofit2.Response

/**
 * airMeshConfig is passed to every flight manager this class creates, to the offline upload setup,
 * to token validation through its oemToken, and to location updates.
 */
class AirMeshFacade(private val airMeshConfig: AirMeshConfig) : IsolatedKoinComponent {
    private val networkService: INetworkService by inject()
    private val airMeshApiService: AirMeshApiService by inject()
    private val airMeshSessionService: IAirMeshSessionService by inject()
    private val offlineUploadManager: IOfflineUploadManager by inject()
    private val locationManager: ILocationManager by inject()
    private val livestreamManager: ILivestreamManager by inject()
    /**
     * Cursor view listeners come from injection, while flight status listeners live in a registry
     * created and owned by this instance.
     */
    private val cursorViewListener: ListenerRegistry<CursorViewUpdateListener> by inject()

    /**
     * Background work for this instance runs on the IO dispatcher. SupervisorJob keeps a failure
     * in one launched coroutine, such as the network-state collector, from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val flightStatusRegistry = ListenerRegistry<FlightStatusListener>()
    /**
     * Null until the network state flow first emits. While it is null, log calls do nothing. A
     * start returns "Unable to start flight.", and a stop that finds a flight returns "Something
     * went wrong stopping the flight".
     */
    private var currentFlightManager: BaseFlightManager? = null
    /**
     * Start and stop pass their work to this manager, keyed by the aircraft serial number.
     */
    private val uniqueTaskManager = UniqueTaskManager()

    companion object {
        private const val TAG = "AirMeshFacade"
    }

    init {
        // Each emission builds a new manager instance, and the facade keeps no reference to the
        // previous one. For example, two reconnects produce two separate OnlineFlightManager
        // objects.
        coroutineScope.launch {
            networkService.getNetworkState().collect { state ->
                currentFlightManager = when (state) {
                    NetworkState.CONNECTED -> {
                        OnlineFlightManager(airMeshConfig)
                    }

                    // UNINITIALIZED is treated the same as disconnected, so work done before the
                    // first real connectivity reading goes to OfflineFlightManager.
                    NetworkState.DISCONNECTED, NetworkState.UNINITIALIZED -> {
                        OfflineFlightManager(airMeshConfig)
                    }
                }
            }
        }
        // This needs its own launch because the coroutine above stays suspended in collect and
        // would never reach this call.
        coroutineScope.launch {
            offlineUploadManager.setupOfflineUploadListener(airMeshConfig)
        }
    }

    /**
     * Validates the provided authorization token and returns account data.
     *
     * @param token The authorization token.
     */
    suspend fun validateToken(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
        return try {
            val response: Response<ValidateTokenResponse> =
                airMeshApiService.validateToken(token, airMeshConfig.oemToken)
            val body: ValidateTokenResponse? = response.body()
            // The 401 check comes before isSuccessful so that a rejected token gets its own
            // message. Any other non-2xx code falls through to the generic failure.
            if (response.code() == 401) {
                AirMeshError(
                    ErrorInformation(
                        "Invalid authorization token."
                    )
                )
            } else {
                // Success needs both a 2xx code and a non-null parsed body. For example, a 2xx
                // response whose body is null is reported as a failure.
                if (response.isSuccessful && body != null) {
                    AirMeshSuccess(body)
                } else {
                    AirMeshError(ErrorInformation("Failed to validate authorization token."))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other thrown exception is reported with the same generic message as a failed response.
            AirMeshError(ErrorInformation("Failed to validate authorization token."))
        }
    }

    /**
     * Starts the flight process for the AirMesh system.
     *
     * @param token The authorization token.
     * @param aircraftSerialNumber The serial number of the aircraft.
     *
     * @return Result indicating success or failure with error details.
     */
    suspend fun startFlight(
        token: String,
        aircraftSerialNumber: String,
    ): AirMeshResult<Unit, ErrorInformation> = suspendCancellableCoroutine { cont ->
        uniqueTaskManager.executeTask(aircraftSerialNumber) {
            // The empty check runs inside the task, so an empty serial is still used as the task
            // key. Every exit path below calls resumeIfActive exactly once before leaving the
            // block.
            if (aircraftSerialNumber.isEmpty()) {
                cont.resumeIfActive(
                    AirMeshError(
                        ErrorInformation(
                            "Aircraft serial number is empty."
                        )
                    )
                )
                return@executeTask
            }
            // When no manager exists yet, the safe call yields null, which the null branch below
            // handles.
            val result: AirMeshResult<Unit, ErrorInformation>? =
                currentFlightManager?.startFlight(token, aircraftSerialNumber)
            when (result) {
                is AirMeshError -> {
                    // Errors are matched by message text. If the manager reports that a flight for
                    // this serial is already running, listeners are not told STOPPED. For example,
                    // a second start for SN1 while its first flight is live returns that error,
                    // and SN1's status stays STARTED.
                    val isDuplicatedFlight = result.error.message == SpecificError.FLIGHT_ALREADY_STARTED.message
                    if (!isDuplicatedFlight) {
                        updateFlightStatus(aircraftSerialNumber, AirMeshFlightStatus.STOPPED)
                    }
                }

                is AirMeshSuccess -> {
                    updateFlightStatus(aircraftSerialNumber, AirMeshFlightStatus.STARTED)
                }
                // No listener is notified here, because no manager was asked to start anything.
                null -> {
                    cont.resumeIfActive(
                        AirMeshError(
                            ErrorInformation(
                                "Unable to start flight."
                            )
                        )
                    )
                    return@executeTask
                }
            }
            // Both error and success results reach the caller unchanged, after listeners have been
            // notified.
            cont.resumeIfActive(result)
        }
    }

    /**
     * Starts the flight process for the AirMesh system.
     *
     * @param token The authorization token.
     * @param accountId The account ID associated with the flight.
     * @param userId The user ID associated with the flight.
     * @param aircraftSerialNumber The serial number of the aircraft.
     *
     * @return Result indicating success or failure with error details.
     */
    suspend fun startFlight(
        token: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> = suspendCancellableCoroutine { cont ->
        uniqueTaskManager.executeTask(aircraftSerialNumber) {
            // This follows the same flow as the overload above. The only difference is that the
            // manager call also receives accountId and userId.
            if (aircraftSerialNumber.isEmpty()) {
                cont.resumeIfActive(
                    AirMeshError(
                        ErrorInformation(
                            "Aircraft serial number is empty."
                        )
                    )
                )
                return@executeTask
            }

            val result: AirMeshResult<Unit, ErrorInformation>? =
                currentFlightManager?.startFlight(token, accountId, userId, aircraftSerialNumber)
            when (result) {
                is AirMeshError -> {
                    val isDuplicatedFlight = result.error.message == SpecificError.FLIGHT_ALREADY_STARTED.message
                    if (!isDuplicatedFlight) {
                        updateFlightStatus(aircraftSerialNumber, AirMeshFlightStatus.STOPPED)
                    }
                }

                is AirMeshSuccess -> {
                    updateFlightStatus(aircraftSerialNumber, AirMeshFlightStatus.STARTED)
                }
                null -> {
                    cont.resumeIfActive(AirMeshError(ErrorInformation("Unable to start flight.")))
                    return@executeTask
                }
            }

            cont.resumeIfActive(result)
        }
    }

    /**
     * Each log call goes to whichever manager is current when it runs. Telemetry logged across a
     * network change therefore goes partly to the offline manager and partly to the online one.
     * With no manager yet, the call silently does nothing.
     */
    suspend fun logVelocity(
        velocity: AirMeshVelocity,
        aircraftSerialNumber: String?
    ) {
        currentFlightManager?.logVelocity(velocity, aircraftSerialNumber)
    }

    suspend fun logPosition(
        position: AirMeshPosition,
        aircraftSerialNumber: String?
    ) {
        currentFlightManager?.logPosition(position, aircraftSerialNumber)
    }

    suspend fun logGps(gps: AirMeshGps, aircraftSerialNumber: String?) {
        currentFlightManager?.logGps(gps, aircraftSerialNumber)
    }

    suspend fun logReturnToHome(rth: AirMeshRTH, aircraftSerialNumber: String?) {
        currentFlightManager?.logReturnToHome(rth, aircraftSerialNumber)
    }

    suspend fun logCompass(compass: AirMeshCompass, aircraftSerialNumber: String?) {
        currentFlightManager?.logCompass(compass, aircraftSerialNumber)
    }

    suspend fun logHomepoint(homepoint: AirMeshHomepoint, aircraftSerialNumber: String?) {
        currentFlightManager?.logHomepoint(homepoint, aircraftSerialNumber)
    }

    suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus, aircraftSerialNumber: String?) {
        currentFlightManager?.logBatteryStatus(batteryStatus, aircraftSerialNumber)
    }

    suspend fun logAircraftEquipment(aircraft: AirMeshAircraft, aircraftSerialNumber: String?) {
        currentFlightManager?.logAircraftEquipment(aircraft, aircraftSerialNumber)
    }

    suspend fun logBatteryEquipment(battery: AirMeshBattery, aircraftSerialNumber: String?) {
        currentFlightManager?.logBatteryEquipment(battery, aircraftSerialNumber)
    }

    suspend fun logDeviceEquipment(device: AirMeshDevice, aircraftSerialNumber: String?) {
        currentFlightManager?.logDeviceEquipment(device, aircraftSerialNumber)
    }

    suspend fun logAircraftCameraFOV(cameraFOV: AirMeshCameraFOV, aircraftSerialNumber: String?) {
        currentFlightManager?.logAircraftCameraFOV(cameraFOV, aircraftSerialNumber)
    }

    suspend fun logAircraftGimbal(gimbal: AirMeshAircraftGimbal, aircraftSerialNumber: String?) {
        currentFlightManager?.logAircraftGimbal(gimbal, aircraftSerialNumber)
    }

    /**
     * Stops the flight process for the AirMesh system.
     *
     * @param aircraftSerialNumber The serial number of the aircraft.
     *
     * @return Result indicating success or failure with error details.
     */
    suspend fun stopFlight(aircraftSerialNumber: String?): AirMeshResult<Unit, ErrorInformation> =
        suspendCancellableCoroutine { cont ->
            uniqueTaskManager.executeTask(aircraftSerialNumber ?: "") {
                // A null serial still gets a task key through the elvis operator and is passed to
                // the session lookup as null. From here on the found flight's own serial is used,
                // so the flight that is stopped, reported and removed is the one the lookup
                // returned.
                val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber)
                val currentFlight = flight ?: run {
                    cont.resumeIfActive(AirMeshError(ErrorInformation("Flight was not started.")))
                    return@executeTask
                }

                // If no aircraft equipment was logged during the flight, a default-constructed
                // AirMeshAircraft is logged through the current manager before the stop call.
                if (!currentFlight.hasLoggedAircraft) {
                    val airMeshAircraft = AirMeshAircraft()
                    logAircraftEquipment(airMeshAircraft, currentFlight.aircraftSerialNumber)
                }

                val result: AirMeshResult<Unit, ErrorInformation>? =
                    currentFlightManager?.stopFlight(currentFlight.aircraftSerialNumber)
                // With no manager, the flight is left open: no STOPPED status is sent and
                // closeFlight is not called.
                if (result == null) {
                    cont.resumeIfActive(AirMeshError(ErrorInformation("Something went wrong stopping the flight")))
                    return@executeTask
                }

                // Any non-null result, success or error, ends the flight here. Listeners get
                // STOPPED, and the loggers and session entry are cleared before the caller
                // receives the manager's result.
                updateFlightStatus(currentFlight.aircraftSerialNumber, AirMeshFlightStatus.STOPPED)
                closeFlight(currentFlight)
                cont.resumeIfActive(result)
            }
        }

    fun addFlightStatusListener(listener: FlightStatusListener) {
        // Registration happens in a launched coroutine, so it may not be in place when this
        // returns. A status change fired right afterwards can miss this listener.
        coroutineScope.launch {
            flightStatusRegistry.register(listener)
        }
    }

    fun removeFlightStatusListener(listener: FlightStatusListener) {
        // Removal is also asynchronous, so the listener can still receive a notification shortly
        // after this call returns.
        coroutineScope.launch {
            flightStatusRegistry.unregister(listener)
        }
    }

    fun addCursorViewUpdateListener(listener: CursorViewUpdateListener) {
        // Uses the same asynchronous registration as flight status listeners, but adds to the
        // injected cursor view registry.
        coroutineScope.launch {
            cursorViewListener.register(listener)
        }
    }

    fun removeCursorViewUpdateListener(listener: CursorViewUpdateListener) {
        coroutineScope.launch {
            cursorViewListener.unregister(listener)
        }
    }

    /**
     * Updates the user's location in the AirMesh system.
     *
     * @param latitude The latitude of the user's location.
     * @param longitude The longitude of the user's location.
     *
     * @return Result indicating success or failure with error details.
     */
    suspend fun updateUserLocation(latitude: Double, longitude: Double): AirMeshResult<Unit, ErrorInformation> {
        // The location is attributed to the first flight in the session list, whichever aircraft
        // it belongs to. With no flights, the call fails before any request is built.
        val firstFlight = airMeshSessionService.flights.value.firstOrNull()
        val token =
            firstFlight?.token ?: return AirMeshError(ErrorInformation("Flight was not started."))

        val accountId =
            firstFlight.accountId ?: return AirMeshError(ErrorInformation("Account id was null."))

        val userId = firstFlight.userId ?: return AirMeshError(ErrorInformation("User id was null."))

        val updateLocationBody = UpdateUserLocationBody(
            latitude = latitude,
            longitude = longitude
        )

        val updateUserLocationInput = UpdateLocationInput(
            token,
            accountId,
            userId,
            updateLocationBody,
            airMeshConfig
        )

        // The location manager's outcome is not inspected, so success here only means the call
        // returned without throwing.
        locationManager.updateUserLocation(updateUserLocationInput)
        return AirMeshSuccess(Unit)
    }

    /**
     * Called by both startFlight overloads and by stopFlight inside their tasks. It passes the
     * serial and the new status to listeners through notifyWithLock.
     */
    internal suspend fun updateFlightStatus(
        aircraftSerialNumber: String,
        status: AirMeshFlightStatus
    ) {
        flightStatusRegistry.notifyWithLock { listener ->
            listener.onFlightStatusChanged(aircraftSerialNumber, status)
        }
    }

    /**
     * Loggers are stopped before the flight is removed from the session service. A null logger is
     * skipped by the safe call.
     */
    private fun closeFlight(flight: AirMeshSessionFlight) {
        flight.logInfo.equipmentLogger?.stop()
        flight.logInfo.telemetryLogger?.stop()
        airMeshSessionService.removeFlight(flight.aircraftSerialNumber)
    }

    /**
     * Starts the video streaming process for the AirMesh system.
     *
     * @param token The authorization token.
     * @param latitude The latitude of the aircraft.
     * @param longitude The longitude of the aircraft.
     * @param aircraftSerialNumber aircraft's serial number
     *
     * @return Result indicating success or failure with error details.
     */
    suspend fun startVideoStream(
        token: String,
        latitude: Double,
        longitude: Double,
        aircraftSerialNumber: String
    ): AirMeshResult<AirMeshRoomData, ErrorInformation> {
        // Token validation runs first because the livestream parameters need the account id from
        // its response. A validation error is returned as is, and no stream request is made.
        val validateTokenResponse = validateToken(token)

        val accountId = when (validateTokenResponse) {
            is AirMeshError -> return AirMeshError(validateTokenResponse.error)
            is AirMeshSuccess -> validateTokenResponse.value.accountId
        }

        val params = LivestreamStartParams(
            accountId = accountId,
            latitude = latitude,
            longitude = longitude,
            idToken = token,
            serialNumber = aircraftSerialNumber
        )

        val response = livestreamManager.startStreaming(params)

        // Every LivestreamStartResponse case maps to a result. Only Success carries data: the room
        // data for the new stream.
        return when (response) {
            is LivestreamStartResponse.Success -> AirMeshSuccess(response.roomData)
            LivestreamStartResponse.AlreadyStreaming -> AirMeshError(
                ErrorInformation(
                    "Already streaming. Please stop the current stream before starting a new one."
                )
            )

            LivestreamStartResponse.UnknownError -> AirMeshError(
                ErrorInformation(
                    "Unknown error occurred while starting the video stream."
                )
            )

            LivestreamStartResponse.Unauthorized -> AirMeshError(
                ErrorInformation(
                    "Unable to start stream because of invalid authorization."
                )
            )
        }
    }

    /**
     * Stops the video streaming process for the AirMesh system.
     *
     * @param aircraftSerialNumber The serial number of the aircraft.
     *
     * @return Result indicating success or failure with error details.
     */
    suspend fun stopVideoStream(aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation> {
        // Unlike starting, stopping needs no token. The serial number alone goes to the livestream
        // manager, and its three outcomes are mapped to a result.
        return when (livestreamManager.stopStreaming(aircraftSerialNumber)) {
            LivestreamEndResponse.UnknownError -> AirMeshError(
                ErrorInformation(
                    "Unknown error occurred while stopping the video stream."
                )
            )

            LivestreamEndResponse.Success -> AirMeshSuccess(Unit)

            LivestreamEndResponse.Unauthorized -> AirMeshError(
                ErrorInformation(
                    "Unable to stop stream because of invalid authorization."
                )
            )
        }
    }
}

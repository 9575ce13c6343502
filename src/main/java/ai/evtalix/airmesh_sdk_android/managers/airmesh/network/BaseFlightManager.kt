package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AggregatedTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSessionFlight
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.SpecificError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.toEquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.toFullAirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toStrictPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toStrictVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toTelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogInfo
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths
import ai.evtalix.airmesh_sdk_android.managers.file.directory.IAirMeshDirectoryManager
import ai.evtalix.airmesh_sdk_android.managers.file.factory.ILogManagerFactory
import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager
import ai.evtalix.airmesh_sdk_android.managers.file.worker.ILogWorkManagerHandler
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService
import ai.evtalix.airmesh_sdk_android.utils.FileUtils
import ai.evtalix.airmesh_sdk_android.utils.TimeUtils
import ai.evtalix.airmesh_sdk_android.utils.listener_registry.ListenerRegistry

import com.google.gson.Gson

import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.koin.core.component.inject

abstract class BaseFlightManager
    constructor(private val airMeshConfig: AirMeshConfig) : IFlightManager, IsolatedKoinComponent {
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val logEntityDao: LogEntityDao by inject()
    private val airMeshSessionService: IAirMeshSessionService by inject()
    private val networkService: INetworkService by inject()
    private val airMeshDirectoryManager: IAirMeshDirectoryManager by inject()
    private val gson: Gson by inject()
    private val logManagerFactory: ILogManagerFactory by inject()
    private val workHandler: ILogWorkManagerHandler by inject()
    private val cursorViewUpdateListener: ListenerRegistry<CursorViewUpdateListener> by inject()
    // There is one map for all aircraft, keyed by serial number. Entries are added by telemetry
    // updates and removed when a flight stops.
    private val aggregatedTelemetryMap = mutableMapOf<String, AggregatedTelemetry>()
    // This is evaluated during construction and touches the lazily injected directory manager, so
    // the isolated Koin context must be ready before any subclass is created.
    private val logDirectory = "${airMeshDirectoryManager.getAirMeshDirectory()}/airmesh"
    // This returns the backing map itself, typed as read-only, so readers see later updates and
    // removals.
    internal val aggregatedTelemetry: Map<String, AggregatedTelemetry>
        get() = aggregatedTelemetryMap

    /**
     * Starts a new flight log session without account and user IDs.
     */
    override suspend fun startFlight(token: String, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation> {
        // Starting without IDs stores null account and user IDs. The worker later receives them as
        // -1.
        return baseStartFlight(token, null, null, aircraftSerialNumber)
    }

    /**
     * Starts a new flight log session for the given account and user.
     */
    override suspend fun startFlight(
        token: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        return baseStartFlight(token, accountId, userId, aircraftSerialNumber)
    }

    /**
     * Starts a new flight log session.
     *
     * Unless Cognito is used, this function creates the equipment and telemetry log files for the aircraft.
     * It returns an [AirMeshResult] indicating success or failure. If successful,
     * a [Unit] value is returned. If unsuccessful, an [ErrorInformation] object containing
     * details about the error is returned.
     *
     * @param accountId The ID of the account associated with the log.
     * @param userId The ID of the user associated with the log.
     * @param token The authentication token for the user.
     * @param aircraftSerialNumber The serial number of the aircraft for log messages.
     *
     * @return An [AirMeshResult] object containing either a [Unit] value on success,
     * or an [ErrorInformation] object on failure, e.g. when a flight log session is already
     * started for the provided serial number or the log files cannot be created.
     */
    private fun baseStartFlight(token: String, accountId: Int?, userId: Int?, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation> {
        return try {
            // The duplicate check uses the exact-serial lookup. Every other method resolves
            // through getFlightOrFirst.
            val flight = airMeshSessionService.getFlight(aircraftSerialNumber)
            if (flight != null) {
                return AirMeshError(ErrorInformation(SpecificError.FLIGHT_ALREADY_STARTED.message))
            }
            val logInfo = startLogger(
                aircraftSerialNumber
            )
            val sessionFlight = AirMeshSessionFlight(
                token,
                accountId,
                userId,
                aircraftSerialNumber,
                logInfo,
                TimeUtils.currentTime()
            )
            // The session is recorded only after the loggers exist. If logger creation fails, no
            // session is stored and the same serial can try again.
            airMeshSessionService.updateFlight(sessionFlight)

            AirMeshSuccess(Unit)
        } catch (e: Exception) {
            // Only IOException, which startLogger raises for logger creation, gets the
            // file-specific message. Every other failure, including one from updateFlight, gets
            // the generic one.
            if (e is IOException) {
                return AirMeshError(ErrorInformation("Failed to create log files"))
            }

            AirMeshError(ErrorInformation("Failed to start flight"))
        }
    }

    private fun startLogger(aircraftSerialNumber: String): LogInfo {
        val logOutputPaths: LogOutputPaths?
        val equipmentLogger: ILogManager?
        val telemetryLogger: ILogManager?
        if (airMeshConfig.useCognito) {
            logOutputPaths = null
            equipmentLogger = null
            telemetryLogger = null
        } else {
            // The current time and a fresh UUID go into the path so each start can get its own
            // location, even when two start within the same millisecond.
            logOutputPaths = FileUtils.getLogOutputPath(
                logDirectory,
                System.currentTimeMillis(),
                UUID.randomUUID().toString()
            )
            try {
                equipmentLogger = logManagerFactory.getLogManager(
                    "EquipmentLogger-$aircraftSerialNumber",
                    logOutputPaths.directoryPath,
                    logOutputPaths.equipmentPath
                )
                telemetryLogger = logManagerFactory.getLogManager(
                    "TelemetryLogger-$aircraftSerialNumber",
                    logOutputPaths.directoryPath,
                    logOutputPaths.telemetryPath
                )
            } catch (e: Exception) {
                // Any factory failure, from either logger, is rethrown as IOException so
                // baseStartFlight reports "Failed to create log files". The original cause is not
                // kept.
                throw IOException("Couldn't create log files")
            }
        }

        return LogInfo(logOutputPaths, equipmentLogger, telemetryLogger)
    }

    /**
     * Stops the flight log for a specified aircraft serial number and hands the log over to a worker that
     * processes and uploads it.
     *
     * @param aircraftSerialNumber The serial number of the aircraft whose user flight log is to be stopped.
     * @return Returns an `AirMeshResult` which is either `AirMeshSuccess` if the flight log is successfully stopped and
     * the log worker is created, or `AirMeshError` with `ErrorInformation` explaining any issues
     * encountered during the process.
     *
     * This method follows several steps to stop the logging process:
     * 1. Retrieves the session using the provided aircraft serial number. If the session does not exist, returns an error.
     * 2. If the use of Cognito is not enabled, retrieves the log output paths, creates a log entity in the database,
     * clears the aggregated telemetry of the aircraft and creates a worker for the log, telling it whether the network
     * is currently connected.
     * 3. If Cognito is enabled, only the aggregated telemetry of the aircraft is cleared.
     */
    override suspend fun stopFlight(aircraftSerialNumber: String?): AirMeshResult<Unit, ErrorInformation> {
        // The lookup may return a flight other than the exact serial. Its own serial, not the
        // argument, is used for the telemetry removal below.
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber)
            ?: return AirMeshError(ErrorInformation("Invalid session."))

        if (!airMeshConfig.useCognito) {
            // Declared outside the first try so the second try can read it. The first try either
            // assigns it or returns.
            val logId: Long?
            try {
                // Both null checks return the same message, so a missing LogOutputPaths and a
                // missing directory path look alike to the caller.
                val logOutputPaths = flight.logInfo.logOutputPaths
                    ?: return AirMeshError(ErrorInformation("Log directory is null."))
                val directoryPath = logOutputPaths.directoryPath
                    ?: return AirMeshError(ErrorInformation("Log directory is null."))

                // Create entity to save in database. createWorker fetches this entity by log id.
                val log = LogEntity(
                    accountId = flight.accountId,
                    userId = flight.userId,
                    baseDirectory = directoryPath,
                    telemetryLogFilePath = logOutputPaths.telemetryPath,
                    equipmentLogFilePath = logOutputPaths.equipmentPath,
                    uploadStatus = UploadStatus.NOT_READY,
                    oemToken = airMeshConfig.oemToken,
                    bearerToken = flight.token,
                    startTime = flight.startTime
                )

                // The row is stored as NOT_READY before any worker exists. createWorker loads it
                // back by this id, so the insert must come first.
                logId = logEntityDao.createLog(log)
                // Telemetry is dropped only after the row is stored. If createLog throws, the
                // aggregated entry and its listeners are left untouched.
                removeAggregatedTelemetry(flight.aircraftSerialNumber)
            } catch (e: Exception) {
                return AirMeshError(ErrorInformation("Failed to stop flight log."))
            }

            // This is a separate try so a database failure and a worker failure return different
            // messages. If this step fails, the row has already been stored and telemetry already
            // cleared.
            try {
                createWorker(logId)
            } catch (e: Exception) {
                return AirMeshError(ErrorInformation("Failed to process and upload log."))
            }
        } else {
            // With Cognito there is no log row or worker. Clearing the aggregated entry still
            // tells listeners to clear the view.
            removeAggregatedTelemetry(flight.aircraftSerialNumber)
        }

        return AirMeshSuccess(Unit)
    }

    /**
     * Captures the current velocity measurement of the aircraft and logs it as telemetry.
     *
     * This method updates the aggregated telemetry map with the new velocity data and logs the velocity together with
     * its timestamp. The method ensures that the latest velocity data point is always available.
     *
     * @param velocity The `AirMeshVelocity` object containing the current velocity data.
     * @param aircraftSerialNumber The serial number of the aircraft to identify the correct user flight log session.
     * @throws IllegalStateException If no flight log session has been started for the aircraft.
     *
     * Usage:
     * Call this method to log the aircraft's velocity. This method should be invoked whenever new velocity data is received
     * from the aircraft to ensure the flight log contains accurate and timely information.
     */
    override suspend fun logVelocity(velocity: AirMeshVelocity, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        // The map is keyed by the resolved flight's serial rather than the argument. stopFlight
        // removes by the same resolved serial, so both touch the same entry even when
        // getFlightOrFirst returns a flight under another serial.
        updateAggregatedTelemetry(flight.aircraftSerialNumber, velocity = velocity)
        val imported = velocity.toStrictVelocity()
        // The timestamp comes from the caller's object, not from the strict conversion, so
        // toTelemetryLog gets it as a separate argument.
        val importedTimestamp = velocity.timestamp
        logTelemetry(imported.toTelemetryLog(importedTimestamp), aircraftSerialNumber)
    }

    /**
     * Updates the aggregated telemetry record with the latest position data from the aircraft and logs it as telemetry.
     * This method ensures that the flight log accurately reflects the most recent position of the aircraft.
     *
     * @param position The `AirMeshPosition` object containing the aircraft's current position data.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the position data with the correct log session.
     * @throws IllegalStateException if no flight log session is active for the aircraft.
     *
     * Call this method to register the current position of the aircraft. Ensure it is called whenever new position data is
     * available to maintain the accuracy and completeness of the flight log.
     */
    override suspend fun logPosition(position: AirMeshPosition, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        updateAggregatedTelemetry(flight.aircraftSerialNumber, position = position)
        val imported = position.toStrictPosition()
        // As with velocity, the timestamp comes from the input position and is passed separately.
        val importedTimestamp = position.timestamp
        logTelemetry(imported.toTelemetryLog(importedTimestamp), aircraftSerialNumber)
        return
    }

    /**
     * Updates the aggregated telemetry map with the provided GPS signal data and logs this information to the
     * aircraft's user flight log. This method ensures that the flight log contains the most recent GPS information.
     *
     * @param gps The `AirMeshGps` object containing the current GPS signal data.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the GPS signal data with the correct log.
     * @throws IllegalStateException if no flight log session is active for the aircraft.
     *
     * Call this method whenever new GPS signal data is available to maintain an accurate and up-to-date flight log.
     */
    override suspend fun logGps(gps: AirMeshGps, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        updateAggregatedTelemetry(flight.aircraftSerialNumber, gps = gps)
        logTelemetry(gps.toTelemetryLog(), aircraftSerialNumber)
        return
    }

    /**
     * Updates the telemetry record for the aircraft with a new "Return to Home" (RTH) configuration and logs this
     * information to the flight log. This method ensures that the RTH settings are accurately reflected in the aircraft's
     * user flight log.
     *
     * @param rth The `AirMeshRTH` object containing the new Return to Home configuration data.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the RTH configuration with the correct log.
     * @throws IllegalStateException if no flight log session is active for the aircraft.
     *
     * Call this method whenever there is an update to the Return to Home settings to keep the flight log current.
     */
    override suspend fun logReturnToHome(rth: AirMeshRTH, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        updateAggregatedTelemetry(flight.aircraftSerialNumber, rth = rth)
        logTelemetry(rth.toTelemetryLog(), aircraftSerialNumber)
        return
    }

    /**
     * Updates the aggregated telemetry with the new compass data received from the aircraft and logs this information
     * to the aircraft's user flight log. This method ensures that the compass data is accurately reflected in the
     * aircraft's user flight log.
     *
     * @param compass The `AirMeshCompass` object containing the current compass data.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the compass data with the correct log.
     * @throws IllegalStateException if no flight log session is active for the aircraft.
     *
     * Call this method whenever new compass data is available to maintain an accurate and up-to-date user flight log.
     */
    override suspend fun logCompass(compass: AirMeshCompass, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        updateAggregatedTelemetry(flight.aircraftSerialNumber, compass = compass)
        logTelemetry(compass.toTelemetryLog(), aircraftSerialNumber)
        return
    }

    /**
     * Updates the aggregated telemetry with a new homepoint for the aircraft and logs this homepoint information
     * to the aircraft's flight log. This ensures that the latest homepoint is accurately recorded.
     *
     * @param homepoint The `AirMeshHomepoint` object containing the updated homepoint.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the homepoint data with the correct log.
     * @throws IllegalStateException if no flight log session is active for the aircraft.
     *
     * Call this method whenever the homepoint of the aircraft changes to maintain an accurate flight log.
     */
    override suspend fun logHomepoint(homepoint: AirMeshHomepoint, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        updateAggregatedTelemetry(flight.aircraftSerialNumber, homepoint = homepoint)
        logTelemetry(homepoint.toTelemetryLog(), aircraftSerialNumber)
        return
    }

    /**
     * Updates the aggregated telemetry with the current battery status of the aircraft and logs this information
     * to the flight log. This ensures that the most recent battery status is accurately recorded in the aircraft's user flight log.
     *
     * @param batteryStatus The `AirMeshBatteryStatus` object containing the current battery status.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the battery status with the correct log.
     * @throws IllegalStateException if no flight log session is active for the aircraft.
     *
     * Call this method whenever the battery status of the aircraft is updated to keep the flight log current.
     */
    override suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        updateAggregatedTelemetry(flight.aircraftSerialNumber, batteryStatus = batteryStatus)
        logTelemetry(batteryStatus.toTelemetryLog(), aircraftSerialNumber)
        return
    }

    /**
     * Logs details about the aircraft equipment to the user flight log. This method should only be called once
     * per flight to avoid duplicate entries. If called more than once, an exception is thrown to maintain flight
     * log integrity.
     *
     * @param aircraft The `AirMeshAircraft` object containing details about the aircraft equipment.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the equipment details with the correct log.
     * @throws IllegalStateException if no flight log session is active or if aircraft equipment is logged more than once.
     *
     * Call this method after successfully starting a session to ensure that aircraft equipment details are accurately
     * recorded in the flight log.
     */
    override suspend fun logAircraftEquipment(aircraft: AirMeshAircraft, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        // The flag is set only after the equipment line is written. If logEquipment throws, the
        // flag stays false and a later call may try again.
        if (flight.hasLoggedAircraft) throw IllegalStateException("Aircraft equipment already logged for flight.")
        val fullAirMeshAircraft = aircraft.toFullAirMeshAircraft(flight.aircraftSerialNumber)
        logEquipment(fullAirMeshAircraft.toEquipmentLog(), aircraftSerialNumber)
        // The flag lives in the session service rather than in this object, so it goes with the
        // session record that updateFlight stores.
        airMeshSessionService.updateFlight(flight.copy(hasLoggedAircraft = true))
        return
    }

    /**
     * Logs details about a battery to the user flight log. Unlike other equipment, batteries can log data multiple
     * times during a single flight session, ensuring that any changes or updates to the battery status are accurately
     * reflected in the log.
     *
     * @param battery The `AirMeshBattery` object containing details about the battery.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the battery with the correct log.
     * @throws IllegalStateException if no flight log session is active.
     *
     * Call this method to log battery details whenever there are updates or changes that need to be recorded.
     */
    override suspend fun logBatteryEquipment(battery: AirMeshBattery, aircraftSerialNumber: String?) {
        // There is no flight lookup or once-per-flight flag here. logEquipment throws
        // IllegalStateException when no flight resolves, and every successful call appends another
        // line.
        logEquipment(battery.toEquipmentLog(), aircraftSerialNumber)
    }

    /**
     * Adds detailed information about an attached device to the user flight log. This method ensures that the
     * device is logged only once per flight to prevent duplicate entries in the log. If the device is logged
     * more than once, an exception will be thrown.
     *
     * @param device The `AirMeshDevice` object containing details about the attached device.
     * @param aircraftSerialNumber The serial number of the aircraft to associate the device with the correct flight log.
     * @throws IllegalStateException If no flight log session is active or if the device is logged more than once per flight.
     *
     * Call this method after the flight has started to log the device attached to the aircraft.
     */
    override suspend fun logDeviceEquipment(device: AirMeshDevice, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        // Same once-per-flight rule as the aircraft equipment, tracked by its own flag, which is
        // set only after a successful write.
        if (flight.hasLoggedDevice) throw IllegalStateException("Device equipment already logged for flight.")
        logEquipment(device.toEquipmentLog(), aircraftSerialNumber)
        airMeshSessionService.updateFlight(flight.copy(hasLoggedDevice = true))
        return
    }

    private fun logTelemetry(data: TelemetryLog, aircraftSerialNumber: String?) {
        // The flight is resolved again from the caller's serial. If the session disappears between
        // the public call and this lookup, this throws after the aggregated telemetry has already
        // been updated.
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        val json = gson.toJson(data)
        // Under Cognito the logger is null, so the data is still serialized but nothing is written
        // and no error is raised.
        flight.logInfo.telemetryLogger?.log(json)
    }

    private fun logEquipment(data: EquipmentLog, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        val json = gson.toJson(data)
        // Under Cognito the equipment logger is null, so equipment data is serialized and then
        // dropped.
        flight.logInfo.equipmentLogger?.log(json)
    }

    /**
     * Updates the current telemetry record for the aircraft with new camera field of view data.
     *
     * @param fov The `AirMeshCameraFOV` object containing the new field of view data.
     */
    override suspend fun logAircraftCameraFOV(fov: AirMeshCameraFOV, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        // Camera field of view goes only into the aggregated record and is never written to the
        // telemetry log. Listeners are notified only if the change alters the derived point or
        // polygon.
        updateAggregatedTelemetry(flight.aircraftSerialNumber, cameraFOV = fov)
    }

    /**
     * Updates the current telemetry record for the aircraft with new gimbal data.
     *
     * @param gimbal The `AirMeshAircraftGimbal` object containing the new gimbal configuration data.
     */
    override suspend fun logAircraftGimbal(gimbal: AirMeshAircraftGimbal, aircraftSerialNumber: String?) {
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: throw IllegalStateException("Flight not started")
        // Gimbal data is also aggregate-only and follows the same notification rule as the field
        // of view.
        updateAggregatedTelemetry(flight.aircraftSerialNumber, aircraftGimbal = gimbal)
    }

    /**
     * Creates a worker to process and upload the log file.
     *
     * @param logId ID of the log entity in the database.
     */
    private fun createWorker(logId: Long?) {
        // requireNotNull throws IllegalArgumentException. stopFlight catches it and reports
        // "Failed to process and upload log."
        requireNotNull(logId) { "Log id is null" }
        val log = logEntityDao.getLog(logId) ?: throw IllegalArgumentException("Couldn't find log")

        // Determine if we have Internet
        val connected = networkService.getNetworkState().value == NetworkState.CONNECTED

        // A flight started without account or user IDs stores nulls, and these are passed to the
        // worker as -1.
        workHandler.createWorker(log.id, log.accountId ?: -1, log.userId ?: -1, connected)
    }

    /**
     * Updates the aggregated telemetry with the latest values and checks if the shed view polygon or COT Point have changed.
     *
     * If changed, it will notify the registered listeners with the updated values.
     */
    private suspend fun updateAggregatedTelemetry(
        serialNumber: String,
        velocity: AirMeshVelocity? = aggregatedTelemetryMap[serialNumber]?.velocity,
        position: AirMeshPosition? = aggregatedTelemetryMap[serialNumber]?.position,
        gps: AirMeshGps? = aggregatedTelemetryMap[serialNumber]?.gps,
        rth: AirMeshRTH? = aggregatedTelemetryMap[serialNumber]?.rth,
        compass: AirMeshCompass? = aggregatedTelemetryMap[serialNumber]?.compass,
        homepoint: AirMeshHomepoint? = aggregatedTelemetryMap[serialNumber]?.homepoint,
        batteryStatus: AirMeshBatteryStatus? = aggregatedTelemetryMap[serialNumber]?.batteryStatus,
        aircraftGimbal: AirMeshAircraftGimbal? = aggregatedTelemetryMap[serialNumber]?.aircraftGimbal,
        cameraFOV: AirMeshCameraFOV? = aggregatedTelemetryMap[serialNumber]?.cameraFOV
    ) {
        val newAggregatedTelemetry = AggregatedTelemetry(
            velocity = velocity,
            position = position,
            gps = gps,
            rth = rth,
            compass = compass,
            homepoint = homepoint,
            batteryStatus = batteryStatus,
            aircraftGimbal = aircraftGimbal,
            cameraFOV = cameraFOV
        )

        // The cursor point and shed-view polygon are compared between the stored record and the
        // new one, and listeners hear only when either differs. For the first update of a serial
        // the stored values are null, so listeners fire only if the new record already yields a
        // non-null point or polygon.
        val currDot = aggregatedTelemetryMap[serialNumber]?.cotPoint
        val currShedView = aggregatedTelemetryMap[serialNumber]?.shedViewPolygon
        if (currDot != newAggregatedTelemetry.cotPoint || currShedView != newAggregatedTelemetry.shedViewPolygon) {
            cursorViewUpdateListener.notifyWithLock { it.onViewUpdated(
                aircraftSerialNumber = serialNumber,
                cursor = newAggregatedTelemetry.cotPoint,
                viewPolygon = newAggregatedTelemetry.shedViewPolygon
            ) }
        }

        // The map is written only after listeners are notified, so a listener that reads
        // aggregatedTelemetry during the callback still sees the previous record for this serial.
        aggregatedTelemetryMap[serialNumber] = newAggregatedTelemetry
    }

    private suspend fun removeAggregatedTelemetry(serialNumber: String) {
        aggregatedTelemetryMap.remove(serialNumber)

        // Listeners are told to clear the view every time, even if no aggregated entry existed for
        // this serial.
        cursorViewUpdateListener.notifyWithLock {
            it.onViewUpdated(
                aircraftSerialNumber = serialNumber,
                cursor = null,
                viewPolygon = null
            )
        }
    }

    companion object {
        private const val TAG = "BaseAirMeshFacade"
    }
}

/*
 * Implements the manual flight repository: it runs a once-per-second flight timer published as a
 * state flow, exposes two back-navigation events, forwards equipment searches to the equipment
 * service, and turns a manual flight into stored logs. createLog writes the aircraft, device and
 * battery frames as JSON to an equipment file and the positions to a telemetry file. Then, if
 * there are positions, it builds a LogEntity, inserts it on an IO coroutine and queues
 * ProcessLogWorkManager for it. The file loggers live in fields only for the span of one createLog
 * call.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.DeviceFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.DeviceFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionLog
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.room.SyncStatus
import ai.evtalix.aircontrol2.feature.log.work_managers.ProcessLogWorkManager
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService
import ai.evtalix.aircontrol2.services.device.DeviceService
import ai.evtalix.aircontrol2.util.FileLogger
import ai.evtalix.common.drone.DroneConnectionMonitor
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.slf4j.Logger

class ManualFlightRepositoryImpl(
    private val context: Context,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val equipmentService: EquipmentService,
    private val gson: Gson
) : ManualFlightRepository {

    /**
     * The coroutine scope used to store created logs and queue their processing.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _flightState = MutableStateFlow<ManualDurationState>(ManualDurationState.Idle)
    override val flightState: StateFlow<ManualDurationState> = _flightState
    private val _manualLogBackEvent = MutableStateFlow<SingleEvent<Unit>?>(null)
    override val manualLogBackEvent: StateFlow<SingleEvent<Unit>?> = _manualLogBackEvent
    private val _connectAircraftBackEvent = MutableStateFlow<SingleEvent<Unit>?>(null)
    override val connectAircraftBackEvent: StateFlow<SingleEvent<Unit>?> = _connectAircraftBackEvent


    /**
     * Timer state shared by startTimer, stopTimer and clearTimer: a new handler and runnable are
     * made on each start, isTimerRunning blocks double starts and stops, and timerCount holds
     * elapsed milliseconds.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var isTimerRunning = false
    private var timerCount = 0L

    /**
     * Writes one Gson JSON string per call; when no logger is open the safe call makes it a no-op.
     */
    private fun logEquipment(log: Any) {
        equipmentLogger?.info(gson.toJson(log))
    }

    private fun logTelemetry(log: Any) {
        telemetryLogger?.info(gson.toJson(log))
    }

    private var telemetryLogger: Logger? = null
    private var equipmentLogger: Logger? = null

    private var telemetryFileLogger: FileLogger? = null
    private var equipmentFileLogger: FileLogger? = null

    override fun createLog(
        sessionUUID: String,
        aircraftFrame: AircraftFrameLog,
        batteryFrames: List<BatteryFrameLog>,
        positionFrames: List<PositionLog>
    ) {

        // Default location is a logs folder in the app's private files directory; a save location
        // from the current telemetry manager replaces it when present.
        var path = context.filesDir.absolutePath + File.separator + "logs"

        val manager = droneConnectionMonitor.droneTelemetryManager.value

        val saveLocation = manager.getSaveLocation()
        if (saveLocation != null) {
            path = saveLocation
        }

        val (telemetryFile, equipmentFile) = initializeLoggers(path)

        val equipment = aircraftFrame
        logEquipment(equipment)

        val device = DeviceFrameLog(
            data = DeviceFrameData(
                DeviceService.timezone,
                DeviceService.osVersion,
                DeviceService.manufacturer,
                model = DeviceService.model,
                version = DeviceService.version)
        )

        logEquipment(device)

        batteryFrames.forEach {
            logEquipment(it)
        }

        positionFrames.forEach {
            logTelemetry(it)
        }

        // Stopping and clearing all four logger fields makes later logEquipment or logTelemetry
        // calls write nothing, and the next createLog opens new loggers.
        equipmentFileLogger?.stop()
        telemetryFileLogger?.stop()

        equipmentLogger = null
        equipmentFileLogger = null

        telemetryLogger = null
        telemetryFileLogger = null

        // With no positions the files are already written but no entity is stored or processed,
        // since start date, duration and start location all come from positions, and minBy or
        // maxOf would throw on an empty list.
        if (positionFrames.isEmpty()) return

        // The earliest position is the start of the flight
        val firstPosition = positionFrames.minBy { it.timestamp }

        // For position timestamps 100, 160 and 130, the duration is 60 and startDate is 100.
        val duration = (positionFrames.maxOf { it.timestamp }) - firstPosition.timestamp

        val accountData = evtalixAccountRepository.userState.value?.toAccountData()

        // The entity points at the telemetry and equipment paths just written, starts at the
        // earliest position, and is marked as a manual log that is not imported or synced; a
        // missing signed-in user leaves account and profile ids null.
        val entity = LogEntity(
            id = UUID.randomUUID().toString(),
            basePath = path,
            startDate = positionFrames.minOf { it.timestamp },
            droneName = if(aircraftFrame.data.identifier == null) "" else aircraftFrame.data.identifier!!,
            distance = 0.0,
            duration = duration,
            maxAltitude = 0,
            videoCaptures = 0,
            photoCaptures = 0,
            accountId = accountData?.accountId,
            userId = accountData?.profileId,
            importStatus = ImportStatus.NOT_IMPORTED,
            djiFlightLogPath = null,
            djiFlightLogImportStatus = ImportStatus.NOT_IMPORTED,
            syncStatus = SyncStatus.NONE,
            sessionId = sessionUUID,
            telemetryPath = telemetryFile,
            equipmentPath = equipmentFile,
            startLocationLatitude = firstPosition.data.latitude,
            startLocationLongitude = firstPosition.data.longitude,
            manualLog = true
        )

        // The worker is queued only after the insert succeeds; any exception is caught and logged
        // at debug level, so the caller never learns of a failure.
        coroutineScope.launch {
            try {
                appDatabase.logDao().addLog(entity)
                onLogCreated(entity)
            } catch (ex: Exception) {
                android.util.Log.d(TAG, "createLog: Failed to create log and process it: ${ex.localizedMessage}")
            }
        }
    }

    /**
     * Creates and starts one file logger per stream; for path /data/logs it returns
     * /data/logs/telemetry and /data/logs/equipment, which createLog stores on the entity.
     */
    private fun initializeLoggers(path: String): Pair<String, String> {
        val telemetryDestination = "$path/telemetry"
        val equipmentDestination = "$path/equipment"

        telemetryFileLogger = FileLogger("ManualTelemetryLogger", telemetryDestination)
        telemetryLogger = telemetryFileLogger!!.start()

        equipmentFileLogger = FileLogger("ManualEquipmentLogger", equipmentDestination)
        equipmentLogger = equipmentFileLogger!!.start()

        android.util.Log.d(TAG, "initializeLoggers: ${telemetryLogger?.name} ${equipmentLogger?.name}")

        return Pair(telemetryDestination, equipmentDestination)
    }

    /**
     * Queues a one-time ProcessLogWorkManager run whose input data carries the new entity's id
     * under the key flightId.
     */
    private fun onLogCreated(log: LogEntity) {
        val workRequest = OneTimeWorkRequest.Builder(ProcessLogWorkManager::class.java)
        val data = Data.Builder().apply {
            putString("flightId", log.id)
        }.build()
        workRequest.setInputData(data)
        WorkManager.getInstance(context).enqueue(workRequest.build())
    }

    override fun startTimer() {
        // A second start while running is ignored, so the count is not reset and no second
        // runnable is posted.
        if (!isTimerRunning) {
            timerCount = 0L
            _flightState.value = ManualDurationState.InProgress(0)
            // Ticks run on the main looper; each one adds INTERVAL and reposts itself, so three
            // seconds after start the state is InProgress(3000).
            handler = Handler(Looper.getMainLooper())
            runnable = object : Runnable {
                override fun run() {
                    timerCount += INTERVAL
                    _flightState.value = ManualDurationState.InProgress(timerCount)
                    handler?.postDelayed(this, INTERVAL)
                }
            }
            isTimerRunning = true
            // The first tick fires one INTERVAL after start, which is why InProgress(0) is emitted
            // above.
            handler?.postDelayed(runnable!!, INTERVAL)
        }
    }

    override fun stopTimer() {
        if (isTimerRunning) {
            // Publishes the count reached at the last tick; a partial second is dropped, so
            // stopping at 2.7 seconds gives Complete(2000).
            _flightState.value = ManualDurationState.Complete(timerCount)
            runnable?.let { handler?.removeCallbacks(it) }
            isTimerRunning = false
        }
    }

    override fun clearTimer() {
        // Unlike stopTimer, this acts whether or not the timer is running and always returns to
        // Idle with a zero count.
        runnable?.let { handler?.removeCallbacks(it) }
        _flightState.value = ManualDurationState.Idle
        timerCount = 0L
        isTimerRunning = false
    }

    override fun setTimer(duration: Long) {
        // Publishes the given duration as a completed flight without touching the handler or
        // isTimerRunning.
        timerCount = duration
        _flightState.value = ManualDurationState.Complete(timerCount)
    }

    override fun sendManualLogBackEvent() {
        // Each call stores a new SingleEvent over any earlier one; the flow stays null until the
        // first call.
        _manualLogBackEvent.value = SingleEvent(Unit)
    }

    override fun sendConnectAircraftBackEvent() {
        _connectAircraftBackEvent.value = SingleEvent(Unit)
    }

    override suspend fun getAircraft(search: String): EquipmentSearchResponse {
        return equipmentService.getAircraft(search)
    }

    override suspend fun getBatteries(search: String): EquipmentSearchResponse {
        return equipmentService.getBatteries(search)
    }

    companion object {
        private const val TAG = "ManualFlightRepository"
        /**
         * Tick period in milliseconds and also the step added to timerCount, so the count is
         * milliseconds at one-second resolution.
         */
        private const val INTERVAL = 1000L
    }
}

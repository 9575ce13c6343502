// Stands in for the aircraft that the drone SDK module (ai.evtalix.msdk, absent here) connects: a device. One
// simulated aircraft, parked and not flight-ready (the piloting screen belongs to the absent module), whose
// telemetry, device data and file downloads answer the app's drone interfaces (ai.evtalix.common.drone). Its
// position and attitude are what `feed` last gave; its media files are written where the app asks for them.

package ai.evtalix.msdk

import ai.evtalix.common.drone.DeviceManager
import ai.evtalix.common.drone.DroneActionManager
import ai.evtalix.common.drone.DroneConnectionMonitor
import ai.evtalix.common.drone.DroneTelemetryManager
import ai.evtalix.common.model.DJIFileDownload
import ai.evtalix.common.model.DownloadFile
import ai.evtalix.common.model.DroneLocation
import ai.evtalix.common.model.EvtalixAttitude
import ai.evtalix.common.model.EvtalixFov
import ai.evtalix.common.model.OnFileUpdate

import android.app.Application
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SimulatedDrone(
    private val application: Application,
    private val monitor: DroneConnectionMonitor,
) {
    val telemetry = SimTelemetry(application)
    val device = SimDevice()
    val actions = SimActions(application)

    fun connect() {
        telemetry.connected.value = true
        monitor.onConnectionChange(telemetry, device, actions)
    }

    fun disconnect() {
        telemetry.connected.value = false
        monitor.onConnectionChange()
    }
}

class SimTelemetry(private val application: Application) : DroneTelemetryManager {
    val connected = MutableStateFlow(false)
    private val _location = MutableStateFlow<DroneLocation?>(null)
    private val _homeLocation = MutableStateFlow<DroneLocation?>(null)
    private val _takeOffAltitude = MutableStateFlow<Double?>(null)
    private val _isFlying = MutableStateFlow(false)
    private val _aircraftAttitude = MutableStateFlow<EvtalixAttitude?>(null)
    private val _gimbalAttitude = MutableStateFlow<EvtalixAttitude?>(null)
    private val _preciseGimbalYaw = MutableStateFlow<Double?>(null)

    override val isDroneFlightReady: StateFlow<Boolean> = MutableStateFlow(false)
    override val location: StateFlow<DroneLocation?> = _location
    override val droneConnected: StateFlow<Boolean> = connected
    override val takeOffAltitude: StateFlow<Double?> = _takeOffAltitude
    override val homeLocation: StateFlow<DroneLocation?> = _homeLocation
    override val isFlying: StateFlow<Boolean> = _isFlying
    override val aircraftAttitude: StateFlow<EvtalixAttitude?> = _aircraftAttitude
    override val gimbalAttitude: StateFlow<EvtalixAttitude?> = _gimbalAttitude
    override val aircraftFov: StateFlow<EvtalixFov?> = MutableStateFlow(EvtalixFov(CAMERA_HFOV, CAMERA_VFOV))
    override val preciseGimbalYaw: StateFlow<Double?> = _preciseGimbalYaw
    override val serialNumber: StateFlow<String?> = MutableStateFlow(SERIAL_NUMBER)

    /**
     * One telemetry sample: the aircraft at [location], flying when it is above its take-off point. The first
     * sample is its home and take-off point.
     */
    fun feed(location: DroneLocation, attitude: EvtalixAttitude? = null, gimbal: EvtalixAttitude? = null) {
        if (_homeLocation.value == null) {
            _homeLocation.value = location
            _takeOffAltitude.value = location.altitude ?: 0.0
        }
        _location.value = location
        _isFlying.value = (location.altitude ?: 0.0) > 0.0
        attitude?.let { _aircraftAttitude.value = it }
        gimbal?.let {
            _gimbalAttitude.value = it
            _preciseGimbalYaw.value = it.yaw
        }
    }

    override fun getSaveLocation(): String? = File(application.filesDir, "msdk/logs").path

    /** The height above the EGM96 geoid, taking the geoid as a constant offset from the ellipsoid. */
    override fun calculateEGM96Height(altitude: Double, latitude: Double, longitude: Double): Double? =
        altitude - GEOID_OFFSET

    companion object {
        const val SERIAL_NUMBER = "SIM00000001"
        private const val CAMERA_HFOV = 82.1
        private const val CAMERA_VFOV = 52.3
        private const val GEOID_OFFSET = 30.0
    }
}

class SimDevice : DeviceManager {
    override val shouldMaxVolume: StateFlow<Boolean> = MutableStateFlow(false)
    override val smartcamSupported: StateFlow<Boolean> = MutableStateFlow(true)

    override suspend fun getCompatibleFirmwares(): List<String> = COMPATIBLE_FIRMWARES

    override suspend fun getCurrentFirmware(): String = COMPATIBLE_FIRMWARES.first()

    companion object {
        val COMPATIBLE_FIRMWARES = listOf("01.01.0300", "01.01.0200")
    }
}

class SimActions(private val application: Application) : DroneActionManager {
    @Volatile
    private var cancelled = false

    /**
     * Writes each asked file under its root and directories, as `<group>_<photo>.jpg`, and tells [onFileDownloaded]
     * of each; files still to come when the download is cancelled are reported cancelled.
     */
    override suspend fun downloadFiles(
        isScopedStorage: Boolean,
        filesToDownload: List<DownloadFile>,
        onFileDownloaded: OnFileUpdate,
    ): List<DJIFileDownload> {
        cancelled = false
        return filesToDownload.map { file ->
            val result = if (cancelled) {
                DJIFileDownload(file, null, isSuccess = false, isCancelled = true)
            } else {
                val path = runCatching { write(file) }.getOrNull()
                DJIFileDownload(file, path, isSuccess = path != null, isCancelled = false)
            }
            onFileDownloaded.onFileUpdate(result)
            result
        }
    }

    override suspend fun cancelDownload() {
        cancelled = true
    }

    override fun deleteEncryptedLogs() {
        File(application.filesDir, "msdk/logs").listFiles()?.forEach { it.delete() }
    }

    /** The media file's bytes: what the simulated camera took, named by its place on the aircraft. */
    private fun write(file: DownloadFile): String? {
        val name = "${file.groupFlightIndex}_${file.photoIndex}.jpg"
        val bytes = "simulated media ${file.filePath} of flight ${file.flightId}".toByteArray()
        if (!file.isScopedStorage) {
            val target = File(file.directory.fold(File(file.rootDirectory)) { dir, part -> File(dir, part) }, name)
            target.parentFile?.mkdirs()
            target.writeBytes(bytes)
            return target.path
        }
        var folder = DocumentFile.fromTreeUri(application, Uri.parse(file.rootDirectory)) ?: return null
        file.directory.forEach { part -> folder = folder.findFile(part) ?: folder.createDirectory(part) ?: return null }
        val document = folder.createFile("image/jpeg", name) ?: return null
        application.contentResolver.openOutputStream(document.uri)?.use { it.write(bytes) } ?: return null
        return document.uri.toString()
    }
}

package ai.evtalix.common.drone

import ai.evtalix.common.model.EvtalixAttitude
import ai.evtalix.common.model.EvtalixFov
import ai.evtalix.common.model.DroneLocation
import kotlinx.coroutines.flow.StateFlow

interface DroneTelemetryManager {
    val isDroneFlightReady: StateFlow<Boolean>
    val location: StateFlow<DroneLocation?>
    val droneConnected: StateFlow<Boolean>

    /**
     * Holds the premission aircraft takeoff altitude
     */
    val takeOffAltitude: StateFlow<Double?>
    val homeLocation: StateFlow<DroneLocation?>
    val isFlying: StateFlow<Boolean>
    val aircraftAttitude: StateFlow<EvtalixAttitude?>
    val gimbalAttitude: StateFlow<EvtalixAttitude?>
    val aircraftFov: StateFlow<EvtalixFov?>
    val preciseGimbalYaw: StateFlow<Double?>
    val serialNumber: StateFlow<String?>

    /**
     *
     * This is the location where media is to be saved to
     *
     * @return The save location
     */
    fun getSaveLocation(): String?

    /**
     * Calculate the height above EGM96 given the drone's absolute altitude sea level elipsoid
     *
     * @param altitude Provide the Aircraft's current altitude ABSOLUTE altimter
     */
    fun calculateEGM96Height(altitude: Double, latitude: Double, longitude: Double): Double?
}

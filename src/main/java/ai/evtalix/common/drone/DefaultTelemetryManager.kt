/*
 * DroneConnectionMonitor starts with this manager and reinstalls it whenever onConnectionChange
 * gets a null telemetry manager, so collectors see a disconnected, grounded drone with no
 * position, attitude, field of view or serial number.
 */
package ai.evtalix.common.drone

import ai.evtalix.common.model.EvtalixAttitude
import ai.evtalix.common.model.EvtalixFov
import ai.evtalix.common.model.DroneLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultTelemetryManager : DroneTelemetryManager {
    /**
     * Each MutableStateFlow is exposed only as StateFlow, so these starting values never change
     * for the life of the instance.
     */
    override val isDroneFlightReady: StateFlow<Boolean> = MutableStateFlow(false)

    override val location: StateFlow<DroneLocation?> = MutableStateFlow(null)

    override val droneConnected: StateFlow<Boolean> = MutableStateFlow(false)

    override val takeOffAltitude: StateFlow<Double?> = MutableStateFlow(null)

    override val homeLocation: StateFlow<DroneLocation?> = MutableStateFlow(null)

    override val isFlying: StateFlow<Boolean> = MutableStateFlow(false)

    override val aircraftAttitude: StateFlow<EvtalixAttitude?> = MutableStateFlow(null)

    override val gimbalAttitude: StateFlow<EvtalixAttitude?> = MutableStateFlow(null)

    override val aircraftFov: StateFlow<EvtalixFov?> = MutableStateFlow(null)

    override val preciseGimbalYaw: StateFlow<Double?> = MutableStateFlow(null)

    override val serialNumber: StateFlow<String?> = MutableStateFlow(null)

    override fun getSaveLocation(): String? {
        return null
    }

    /**
     * Returns null for any coordinates, so callers must handle a missing EGM96 height.
     */
    override fun calculateEGM96Height(
        altitude: Double,
        latitude: Double,
        longitude: Double
    ): Double? {
        return null
    }
}

package ai.evtalix.common.drone

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

class DroneConnectionMonitor {
    private val _droneTelemetryManager = MutableStateFlow<DroneTelemetryManager>(DefaultTelemetryManager())
    val droneTelemetryManager = _droneTelemetryManager
    private val _deviceManager = MutableStateFlow<DeviceManager>(DefaultDeviceManager())
    val deviceManager = _deviceManager
    private val _actionManager = MutableStateFlow<DroneActionManager>(DefaultDroneActionManager())
    val actionManager = _actionManager

    /**
     * Upon drone connected/disconnected, ensure to update the managers to their proper values
     *
     * @param droneTelemetryManager Null assignment means that the drone has disconnected, otherwise assign the new manager
     */
    fun onConnectionChange(
        droneTelemetryManager: DroneTelemetryManager? = null,
        deviceManager: DeviceManager? = null,
        droneActionManager: DroneActionManager? = null
    ) {
        Log.d("DroneConnectionMonitor", "onConnectionChange: Connection Changed: $droneTelemetryManager")
        // Drone Connected
        if (droneTelemetryManager != null) {
            _droneTelemetryManager.value = droneTelemetryManager
        } else {
            // Drone Disconnected
            _droneTelemetryManager.value = DefaultTelemetryManager()
        }
        // The three updates happen one after another, so an observer may briefly see a new
        // telemetry manager alongside an old device or action manager.
        if (deviceManager != null) {
            // Drone Connected
            _deviceManager.value = deviceManager
        } else {
            // Drone Disconnected
            _deviceManager.value = DefaultDeviceManager()
        }
        if (droneActionManager != null) {
            // Drone Connected
            _actionManager.value = droneActionManager
        } else {
            // Drone Disconnected
            _actionManager.value = DefaultDroneActionManager()
        }
    }
}

package ai.evtalix.common.drone

import kotlinx.coroutines.flow.StateFlow

interface DeviceManager {
    val shouldMaxVolume: StateFlow<Boolean>
    val smartcamSupported: StateFlow<Boolean>

    /**
     * Get Firmware working with SDK
     *
     * @return List of compatible firmwares
     */
    suspend fun getCompatibleFirmwares(): List<String>
    /**
     * Null when the firmware version is unknown, as with no drone connected.
     */
    suspend fun getCurrentFirmware(): String?
}

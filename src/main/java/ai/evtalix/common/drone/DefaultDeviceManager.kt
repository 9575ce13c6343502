/*
 * Fallback device manager for when no drone is connected: it reports no volume boost, no smartcam
 * support, no compatible firmwares and no current firmware.
 */
package ai.evtalix.common.drone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultDeviceManager : DeviceManager {
    override val shouldMaxVolume: StateFlow<Boolean> = MutableStateFlow(false)

    override val smartcamSupported: StateFlow<Boolean> = MutableStateFlow(false)

    override suspend fun getCompatibleFirmwares(): List<String> {
        return emptyList()
    }

    override suspend fun getCurrentFirmware(): String? {
        return null
    }
}

/*
 * Exposes connectivity and signal quality as StateFlows for observers to collect, plus a method to
 * set up signal callbacks.
 */
package ai.evtalix.aircontrol2.services.network

import ai.evtalix.aircontrol2.services.network.model.ConnectionQuality
import kotlinx.coroutines.flow.StateFlow

interface NetworkConnection {
    val connectionStatus: StateFlow<Boolean>

    val signalStrength: StateFlow<ConnectionQuality>

    fun setupSignalCallback()
}

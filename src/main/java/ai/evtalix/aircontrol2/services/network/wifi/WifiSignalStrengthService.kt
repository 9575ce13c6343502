/*
 * Exposes the latest Wi-Fi signal strength as a StateFlow, with a setter.
 */
package ai.evtalix.aircontrol2.services.network.wifi

import kotlinx.coroutines.flow.StateFlow

interface WifiSignalStrengthService
{
    fun setSignalStrength(strength: Int)

    val wifiStrength: StateFlow<Int>
}

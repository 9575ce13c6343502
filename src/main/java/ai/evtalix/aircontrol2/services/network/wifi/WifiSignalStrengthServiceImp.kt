/*
 * Stores the Wi-Fi strength in a MutableStateFlow that starts at 0 and exposes it read-only
 * through wifiStrength.
 */
package ai.evtalix.aircontrol2.services.network.wifi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WifiSignalStrengthServiceImp: WifiSignalStrengthService
{
    private val _wifiStrength: MutableStateFlow<Int> = MutableStateFlow(0)
    override val wifiStrength: StateFlow<Int>
        get() = _wifiStrength

    override fun setSignalStrength(strength: Int)
    {
        // tryEmit cannot fail on a StateFlow, and setting the current value again emits nothing.
        _wifiStrength.tryEmit(strength)
    }

}

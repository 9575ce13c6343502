/*
 * Contract for the current network type: a setter plus a StateFlow that observers collect for
 * updates.
 */
package ai.evtalix.aircontrol2.services.network.network_change

import ai.evtalix.aircontrol2.services.network.model.NetworkType
import kotlinx.coroutines.flow.StateFlow

interface NetworkTypeService {
    fun setNetworkType(networkType: NetworkType)

    fun getNetworkType(): StateFlow<NetworkType>
}

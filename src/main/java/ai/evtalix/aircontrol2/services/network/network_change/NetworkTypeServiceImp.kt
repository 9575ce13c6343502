/*
 * Holds the network type in a state flow that starts at UNKNWON and is returned typed as a
 * read-only StateFlow.
 */
package ai.evtalix.aircontrol2.services.network.network_change

import ai.evtalix.aircontrol2.services.network.model.NetworkType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkTypeServiceImp(): NetworkTypeService {
    private val _networkType : MutableStateFlow<NetworkType> =  MutableStateFlow(NetworkType.UNKNWON)

    override fun getNetworkType(): StateFlow<NetworkType> {
        return _networkType
    }

    override fun setNetworkType(networkType: NetworkType) {
        // On a MutableStateFlow tryEmit always succeeds, and a value equal to the current one is
        // not sent to collectors again.
        _networkType.tryEmit(networkType)
    }
}

/*
 * Exposes connectivity as a read-only StateFlow, so callers see current and later states.
 */
package ai.evtalix.airmesh_sdk_android.services.network

import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState

import kotlinx.coroutines.flow.StateFlow

interface INetworkService {
    fun getNetworkState(): StateFlow<NetworkState>
}

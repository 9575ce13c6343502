/*
 * Reports whether the AirMesh API answers, not merely whether a network exists. A default-network
 * callback registered at construction drives it: each onAvailable launches a check of
 * checkApiStatus, up to three attempts two seconds apart, and publishes CONNECTED or DISCONNECTED.
 * Each onLost cancels that check and publishes DISCONNECTED.
 */
package ai.evtalix.airmesh_sdk_android.services.network

import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import com.github.michaelbull.retry.retry
import com.github.michaelbull.retry.policy.constantDelay
import com.github.michaelbull.retry.policy.limitAttempts
import com.github.michaelbull.retry.policy.plus

import java.util.UUID

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkService(private val context: Context, private val airMeshApiService: AirMeshApiService) :
    INetworkService {
    companion object {
        private const val TAG = "NetworkService"

        private const val RETRY_LIMIT = 3
        private const val RETRY_DELAY = 2000L
    }

    /**
     * Holds the running check so a later onAvailable or onLost can cancel it.
     */
    private var networkJob: Job? = null

    /**
     * Stays UNINITIALIZED until the first check or loss; only this class writes it.
     */
    private val _networkState = MutableStateFlow(NetworkState.UNINITIALIZED)
    private val networkState: StateFlow<NetworkState> = _networkState

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val id = UUID.randomUUID().toString()

                // Cancelling the earlier check keeps its result from overwriting the state for the
                // newer network.
                networkJob?.cancel()

                networkJob = coroutineScope.launch(Dispatchers.IO) {
                    try {
                        retry(limitAttempts(RETRY_LIMIT) + constantDelay(RETRY_DELAY)) {
                            // Skips the call when already CONNECTED; a throw from checkApiStatus
                            // causes another attempt, and after three failures the catch below
                            // runs.
                            if (networkState.value != NetworkState.CONNECTED) {
                                airMeshApiService.checkApiStatus()

                                _networkState.emit(NetworkState.CONNECTED)
                            }
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so a cancelled check publishes nothing and cancellation still
                        // propagates.
                        throw e
                    } catch (e: Exception) {
                        _networkState.emit(NetworkState.DISCONNECTED)
                    }
                }
            }

            override fun onLost(network: Network) {
                // Stops any pending check so it does not later mark the lost network CONNECTED.
                networkJob?.cancel()
                coroutineScope.launch(Dispatchers.IO) {
                    _networkState.emit(NetworkState.DISCONNECTED)
                }
            }
        })
    }

    override fun getNetworkState(): StateFlow<NetworkState> {
        return networkState
    }
}

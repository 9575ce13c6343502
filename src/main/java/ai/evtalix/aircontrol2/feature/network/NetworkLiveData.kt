/*
 * Exposes, as a LiveData Boolean, whether the device has a connected Wi-Fi, cellular or Ethernet
 * network. onActive registers a system network callback and onInactive removes it, so the callback
 * runs only while there are active observers. Callback events, activation and manualRefresh all
 * compute the state with activeNetwork and pass it to updateIfNew, which emits only changed
 * values.
 */
package ai.evtalix.aircontrol2.feature.network

import ai.evtalix.aircontrol2.util.toValue
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

class NetworkLiveData(
    context: Context
) : MutableLiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    /**
     * Only networks with one of these transports and internet capability reach the callback;
     * activeNetwork checks the transports again.
     */
    private val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Checks the newly available network itself rather than the system default.
            updateIfNew(activeNetwork(network, "onAvailable"))
        }

        override fun onUnavailable() {
            super.onUnavailable()
            updateIfNew(activeNetwork(from = "onUnavailable"))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Checks the system's current active network, since another network may still be
            // connected after this one is lost.
            updateIfNew(activeNetwork(from = "onLost"))
        }
    }

    /**
     * Inspects the given network, or the system's active network when none is passed; returns
     * false when there is no network or no capabilities, and true only for a Wi-Fi, cellular or
     * Ethernet transport.
     */
    private fun activeNetwork(
        network: Network? = null, from: String = "onUnknown"
    ): Boolean {
        val checkedNetwork = if (network == null) {
            connectivityManager.activeNetwork
        } else {
            network
        } ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(checkedNetwork) ?: return false
        if (
            capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            )
        ) {
            return true
        }
        if (
            capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            )
        ) {
            return true
        }
        if (
            capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            )
        ) {
            return true
        }
        return false
    }

    fun updateIfNew(active: Boolean) {
        // The value starts as null, so the first check always emits; after that, equal values are
        // dropped and observers see no repeat updates.
        if (value == active) {
            return
        }

            this.toValue(active)
    }

    override fun onActive() {
        super.onActive()
        // Registering before the first check means a change between the two steps still arrives
        // through the callback.
        registerCallback()
        updateIfNew(activeNetwork())
    }

    override fun onInactive() {
        unRegisterCallback()
        super.onInactive()
    }

    private fun unRegisterCallback() = connectivityManager.unregisterNetworkCallback(callback)

    private fun registerCallback() =
        connectivityManager.registerNetworkCallback(request, callback)

    fun manualRefresh() {
        updateIfNew(activeNetwork(from = "ManualRefresh"))
    }
}

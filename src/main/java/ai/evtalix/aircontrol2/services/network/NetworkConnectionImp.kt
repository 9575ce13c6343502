/*
 * Tracks whether the system default network is up and publishes a connection quality value, both
 * as StateFlows. Construction registers a default-network callback that sets the connection flag,
 * and launches a coroutine that combines the network type, Wi-Fi strength and cellular strength
 * flows. Cellular strength is written only by the telephony listeners that setupSignalCallback
 * registers, so it stays at -1 until the owner calls that method.
 */
package ai.evtalix.aircontrol2.services.network

import ai.evtalix.aircontrol2.services.network.cellular.CellularListener
import ai.evtalix.aircontrol2.services.network.model.ConnectionQuality
import ai.evtalix.aircontrol2.services.network.model.NetworkType
import ai.evtalix.aircontrol2.services.network.network_change.NetworkTypeService
import ai.evtalix.aircontrol2.services.network.wifi.WifiSignalStrengthService

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class NetworkConnectionImp(
    private val applicationContext: Context,
    private val wifiSignalStrengthService: WifiSignalStrengthService,
    private val networkTypeService: NetworkTypeService
) : NetworkConnection {

    private val _connectionStatus = MutableStateFlow(false)
    override val connectionStatus: StateFlow<Boolean> = _connectionStatus

    private val wifiStrength: StateFlow<Int> = wifiSignalStrengthService.wifiStrength
    /**
     * Starts at -1, the same value the selector uses for an unknown network type, until a
     * telephony listener reports a level.
     */
    private val _cellularStrength = MutableStateFlow(-1)
    private val cellularStrength: StateFlow<Int> = _cellularStrength
    private val _signalStrength = MutableStateFlow(ConnectionQuality.UNKNOWN)
    override val signalStrength: StateFlow<ConnectionQuality> = _signalStrength
    private val networkType: StateFlow<NetworkType> = networkTypeService.getNetworkType()

    /**
     * SupervisorJob stops one failing child from cancelling the others, and Dispatchers.Default
     * keeps the combine off the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Runs each telephony callback directly on the thread that delivers it, with no hand-off to
     * another thread.
     */
    private val executor = Executor { it.run() }

    /**
     * Both set-ups run at construction, so the network callback and the selector coroutine exist
     * as soon as the object does.
     */
    init {
        setupNetworkCallback()
        setupSignalSelector()
    }

    @SuppressLint("MissingPermission")
    private fun setupNetworkCallback() {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Follows only the system default network, so a switch between Wi-Fi and cellular reports
        // the new default through onAvailable.
        connectivityManager.registerDefaultNetworkCallback(object: ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _connectionStatus.value = true
            }

            override fun onLost(network: Network) {
                _connectionStatus.value = false
            }
        })
    }

    /**
     * On Android S and newer this registers nothing unless READ_PHONE_STATE is already granted, so
     * call it after the grant. Each call adds another listener.
     */
    override fun setupSignalCallback() {
        try {
            val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissionStatus = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE)
                if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                    @Suppress("DEPRECATION")
                    val signalStrengthListener = CellularListener { signalStrength ->
                        _cellularStrength.value = signalStrength
                    }
                    // The listener's callback runs through the direct executor above.
                    telephonyManager.registerTelephonyCallback(executor, signalStrengthListener)
                } else {
                    Log.d(TAG, "setupSignalCallback: Not granted")
                }
            } else {
                telephonyManager.listen(object : PhoneStateListener() {
                    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                        super.onSignalStrengthsChanged(signalStrength)
                        // The level from SignalStrength ranges from 0 to 4.
                        _cellularStrength.value = signalStrength.level
                    }
                }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            }
        } catch (ex: Exception) {
            Log.d(TAG, "setupSignalCallback: Failed to setup signal callback: ${ex.localizedMessage}")
        }
    }

    private fun setupSignalSelector() {
        coroutineScope.launch {
            // All three sources are StateFlows that always hold a value, so combine emits at once
            // and again on each change. The terminal collect keeps this coroutine running for the
            // scope's lifetime.
            combine(networkType, wifiStrength, cellularStrength) { selectedNType, wifiStrength, cStrength ->
                val selectedStrength = when(selectedNType) {
                    // For example, type WIFI with Wi-Fi strength 3 and cellular 2 selects 3, and
                    // type UNKNWON selects -1.
                    NetworkType.WIFI -> wifiStrength
                    NetworkType.CELLULAR -> cStrength
                    NetworkType.UNKNWON -> -1
                }

                // The reported quality is currently always GOOD, whatever the selected strength
                // tryEmit on a MutableStateFlow always succeeds, and an equal value is not
                // re-delivered to collectors.
                _signalStrength.tryEmit(ConnectionQuality.GOOD)
            }.collect()
        }
    }

    companion object {
        const val TAG = "NetworkConnectionImp"
    }
}

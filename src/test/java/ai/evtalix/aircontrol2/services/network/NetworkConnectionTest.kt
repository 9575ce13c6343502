/*
 * Checks that the Hilt-provided NetworkConnection follows the default network. Its
 * connectionStatus starts false, turns true when a network becomes available and false again when
 * it is lost. The test gets the callbacks the service registered on ConnectivityManager through
 * Robolectric's shadow, then invokes them by hand. Updates are awaited instead of asserted at
 * once.
 */
package ai.evtalix.aircontrol2.services.network

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.content.Context
import android.net.ConnectivityManager

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The app's network state: NetworkConnection (Hilt's singleton) fed by the system's default-network
 * callback, through ShadowConnectivityManager.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkConnectionTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * Lazy, so the application is fetched only after Robolectric has created it for the test.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    // The default network coming and going turns the connection status on and off.
    @Test
    fun defaultNetworkDrivesTheConnectionStatus() {
        val connection = entryPoint.networkConnectionService()
        assertEquals(false, connection.connectionStatus.value)
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // toList takes a snapshot of the callbacks registered so far. These include the ones from
        // NetworkConnection, which was built on the line above.
        val callbacks = shadowOf(manager).networkCallbacks.toList()
        val network = ShadowNetwork.newInstance(100)

        // The callbacks run on the test thread, and the status is polled with await until it
        // matches, not read once.
        callbacks.forEach { it.onAvailable(network) }
        await({ connection.connectionStatus.value }) { it }

        callbacks.forEach { it.onLost(network) }
        await({ connection.connectionStatus.value }) { !it }
    }
}

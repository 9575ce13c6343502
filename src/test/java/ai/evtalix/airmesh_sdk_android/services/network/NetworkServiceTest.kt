/*
 * Drives NetworkService through Robolectric's shadow ConnectivityManager. The callbacks that the
 * service's constructor registers are found by diffing the callback set before and after
 * construction. A Retrofit AirMeshApiService, whose OkHttp interceptor blocks on a latch, stands
 * in for the server check. Holding that answer open lets the test order a network loss before the
 * server's reply.
 */
package ai.evtalix.airmesh_sdk_android.services.network

import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

import retrofit2.Retrofit

/**
 * The SDK's network state, which picks the online or offline flight manager: the system's default-network callback
 * (through ShadowConnectivityManager) and a check that the SDK's server answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkServiceTest {

    /**
     * Polls up to 250 times at 20 ms, about 5 s, and then asserts, so a timeout fails showing the
     * last state.
     */
    private fun awaitState(service: NetworkService, state: NetworkState) {
        repeat(250) {
            if (service.getNetworkState().value == state) return
            Thread.sleep(20)
        }
        assertEquals(state, service.getNetworkState().value)
    }

    // The network goes away while its check still waits for the server: the late answer leaves the state offline,
    // and the network's return checks again.
    @Test
    fun aNetworkLostDuringItsCheckStaysDisconnectedUntilItReturns() {
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // The interceptor answers every call with an empty 200 and never touches the network;
        // `asked` signals that a check has begun, and `answer` releases it.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            asked.countDown()
            answer.await()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client).build()
            .create(AirMeshApiService::class.java)
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The snapshot is taken before construction, so only the service's own callbacks are
        // invoked below.
        val others = manager.networkCallbacks.toSet()
        val service = NetworkService(app, api)
        val callbacks = manager.networkCallbacks - others
        // The same network, id 1, becomes available, is lost and becomes available again.
        val network = ShadowNetwork.newInstance(1)

        callbacks.forEach { it.onAvailable(network) }
        assertTrue(asked.await(5, TimeUnit.SECONDS))
        // The loss arrives while the first check is still blocked in the interceptor.
        callbacks.forEach { it.onLost(network) }
        awaitState(service, NetworkState.DISCONNECTED)
        answer.countDown()
        // The late 200 has been released; after 500 ms the state must still be DISCONNECTED, so
        // the stale check must not set CONNECTED.
        Thread.sleep(500)
        assertEquals(NetworkState.DISCONNECTED, service.getNetworkState().value)

        // The second onAvailable starts a new check, and since `answer` is already at zero it
        // returns at once.
        callbacks.forEach { it.onAvailable(network) }
        awaitState(service, NetworkState.CONNECTED)
    }
}

package ai.evtalix.aircontrol2.services.airmesh

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.goOnline
import ai.evtalix.aircontrol2.host.knowSignedInProfile
import ai.evtalix.aircontrol2.services.airmesh.model.AirMeshBroadcastState
import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinContext
import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshFacade
import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshSDKManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.network.OnlineFlightManager
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's AirMesh telemetry broadcast, made as the program would make it (the app's account repository and
 * network connection), over the AirMesh SDK as MainApplication initializes it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AirMeshServiceImpTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The SDK's graph outlives an application in this JVM; the one this test brought online goes with it.
    @After
    fun sdkGraph() = IsolatedKoinContext.reset()

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    /** The flight manager that the SDK's facade chose for the network state it last saw. */
    private fun flightManager(): Any? {
        val facade = AirMeshSDKManager::class.java.getDeclaredField("airMeshFacade")
            .apply { isAccessible = true }.get(AirMeshSDKManager)
        return AirMeshFacade::class.java.getDeclaredField("currentFlightManager")
            .apply { isAccessible = true }.get(facade)
    }

    // Online and signed in, a broadcast opens a live feed at the backend, and a position of the aircraft reaches
    // it as a push event on the feed's channel; stopping ends the feed.
    @Test
    fun liveTelemetryReachesTheBackendAsPushEvents() = BackendStandIn.start().use { backend ->
        backend.knowSignedInProfile()
        SignedInProfile.signIn(entry)
        // It starts anew here, on this test's application, as in a new process.
        IsolatedKoinContext.reset()
        AirMeshSDKManager.initialize(app, AirMeshConfig("YOUR_AIRMESH_API_KEY", true))
        val sdkNetwork = object : IsolatedKoinComponent {}.get<INetworkService>()
        val service = AirMeshServiceImp(app, entry.accountRepository(), entry.networkConnectionService())

        goOnline(app)
        await({ entry.networkConnectionService().connectionStatus.value }) { it }
        await({ flightManager() }) { it is OnlineFlightManager }
        await({ entry.accountRepository().userState.value?.toAccountData() }) { it != null }
        assertTrue("the SDK's health check", "GET /" in backend.requests)

        runBlocking { service.startLiveTelemetry("SN-7") }
        assertEquals(AirMeshBroadcastState.Broadcasting, service.airMeshBroadcastState.value)
        runBlocking { service.updatePosition(AirMeshPosition(47.56, -122.3019, altitudeRelMt = 40.0)) }

        val event = await({ backend.store.all("push_events").toList() }) { it.isNotEmpty() }.first()
        val feed = backend.store.all("airmesh_feeds").single()
        assertEquals(listOf(feed.str("pusher_channel"), "telemetry"), listOf(event.str("channel"), event.str("name")))
        val data = event.getAsJsonObject("data")
        assertEquals(
            listOf<Any?>("SN-7", 47.56, -122.3019, 40.0),
            listOf("aircraft_sn", "lat", "lng", "altitude_rel_mt").map { if (it == "aircraft_sn") data.str(it) else data.get(it).asDouble }
        )

        runBlocking { service.stopLiveTelemetry() }
        assertEquals(AirMeshBroadcastState.Idle, service.airMeshBroadcastState.value)
        assertNotNull(feed.str("ended_at"))
    }
}

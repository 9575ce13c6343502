package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.services.api.livestream.model.dto.CreateRoomBodyDto

import backend.BackendStandIn
import backend.str

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Streaming rooms through the app's API client as the Hilt graph builds it, signed in against the backend stand-in,
 * asked the way the live stream service (LiveStreamServiceImp) asks. That service goes on to join the room with
 * LiveKit, whose native WebRTC library has no build for this host, so it is not driven here.
 */
@RunWith(RobolectricTestRunner::class)
class StreamingRoomTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // A room is made for the pilot at a place with an aircraft, with a token to join it, and then ended.
    @Test
    fun roomIsCreatedAndEnded() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        val state = entry.accountRepository().userState.value!!
        val bearer = "Bearer ${state.tokens.id_token}"
        val api = entry.evtalixApiService()
        runBlocking(Dispatchers.IO) {
            val place = Feature.fromGeometry(Point.fromLngLat(-122.39, 37.76))
            val created = api.createLivestreamRoom(state.account.id, CreateRoomBodyDto(userLocation = place, aircraftId = 1), bearer).body()!!
            val room = backend.store.byId("streaming_rooms", created.data.id.toString())!!
            assertEquals(listOf("1", "1", null), listOf(room.str("user_id"), room.str("aircraft_id"), room.str("ended_at")))
            assertTrue(created.meta.token.isNotEmpty() && created.meta.url.isNotEmpty())

            assertTrue(api.endLivestreamRoom(state.account.id, created.data.id, bearer).isSuccessful)
            assertNotNull(room.str("ended_at"))
        }
    }
}

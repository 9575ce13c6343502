package ai.evtalix.aircontrol2.feature.livestream.basic_stream

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.services.api.livestream.model.LiveStreamStatus

import android.os.Looper

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The live stream screen's view model on the app's own live stream, location and button services. Nobody is
 * signed in, so no streaming room can be asked for and no server is reached.
 */
@RunWith(RobolectricTestRunner::class)
class BasicStreamViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    // Starting a stream signed out reports failure and leaves the stream idle; stop and back are passed on.
    @Test
    fun signedOutStreamFailsAndStopIsPassedOn() {
        val service = entryPoint.livestreamService()
        val viewModel = BasicStreamViewModel(service, entryPoint.locationService(), entryPoint.evtalixButtonService())
        val results = mutableListOf<Boolean>()

        viewModel.startStreaming(StreamOption.ScreenShare) { results += it }
        for (attempt in 1..1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.isNotEmpty()) break
            Thread.sleep(10)
        }

        assertEquals(listOf(false), results)
        assertEquals(LiveStreamStatus.Idle, service.liveStreamStatus.value)
        viewModel.stopStreaming()
        viewModel.sendNavigateBackEvent()
        assertNotNull(service.stopStreamingEvent.value?.contentIfNotHandled)
        assertNotNull(viewModel.navigateBackEvent.value?.contentIfNotHandled)
    }
}

package ai.evtalix.aircontrol2.feature.livestream.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.livestream.basic_stream.BasicStreamFragment
import ai.evtalix.aircontrol2.feature.livestream.view.aux_stream.AuxStreamFragment
import ai.evtalix.aircontrol2.feature.livestream.view.camera_stream.CameraStreamFragment
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.models.ButtonEvent
import ai.evtalix.aircontrol2.navigateToStream

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The live stream screens (camera and auxiliary USB input), opened inside MainActivity as the app opens
 * them: the camera through MainActivity's stream navigation, the USB input through its global action.
 * The stream itself runs in a room on an outside server, so none starts here: the screens show their
 * not-streaming state and pass stop requests on to the app.
 */
@RunWith(RobolectricTestRunner::class)
class StreamScreensTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private lateinit var activity: MainActivity

    private val service by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
            .livestreamService()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Opens a stream screen with [go]. Not streaming, the screen returns to the map at once, so the map
     * (the graph's start) is first taken off the stack to keep the screen open to be looked at.
     */
    private fun open(go: () -> Unit): BasicStreamFragment {
        start()
        activity.navController.navigate(R.id.loginFragment, null, navOptions { popUpTo(R.id.airspaceMapFragment) { inclusive = true } })
        idle()
        go()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as BasicStreamFragment
    }

    private fun key(code: Int) = activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))

    // The camera screen shows the loading overlay and the muted microphone (no room to unmute), no resolution button;
    // its stop button asks the app to end the stream and is usable again afterwards.
    @Test
    fun cameraStreamShowsIdleStateAndStopEndsStream() {
        val screen = open { activity.navigateToStream(StreamOption.BackCamera) }
        val view = screen.requireView()
        val mute = view.findViewById<ImageButton>(R.id.toggleMuteButton)
        assertTrue(screen is CameraStreamFragment)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loadingLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.changeResolutionButton).visibility)
        assertEquals(R.drawable.ic_mute_muted, shadowOf(mute.drawable).createdFromResId)

        mute.performClick()
        idle()
        assertEquals(true, service.isMuted.value)

        val before = service.stopStreamingEvent.value
        val stop = view.findViewById<View>(R.id.stopStreamButton)
        stop.performClick()
        idle()
        assertNotNull(service.stopStreamingEvent.value)
        assertNotSame(before, service.stopStreamingEvent.value)
        assertTrue(stop.isEnabled)
    }

    // The device's back key on a stream screen stops the stream and keeps the screen; another key, or
    // a key meant for another screen, stops nothing.
    @Test
    fun backKeyStopsStreamAndStays() {
        open { activity.navigateToStream(StreamOption.BackCamera) }
        val before = service.stopStreamingEvent.value

        key(KeyEvent.KEYCODE_VOLUME_UP)
        idle()
        activity.viewModel.sendButtonEvent(ButtonEvent(AuxStreamFragment::class, KeyEvent.KEYCODE_BACK))
        idle()
        assertSame(before, service.stopStreamingEvent.value)

        key(KeyEvent.KEYCODE_BACK)
        idle()
        assertNotSame(before, service.stopStreamingEvent.value)
        assertEquals(R.id.cameraStreamFragment, activity.navController.currentDestination?.id)
    }

    // The auxiliary (USB) screen shows the resolution button, which opens the resolution dialog.
    @Test
    fun auxStreamResolutionButtonOpensResolutionDialog() {
        val screen = open { activity.navController.navigate(R.id.global_to_auxStreamFragment) }
        val button = screen.requireView().findViewById<View>(R.id.changeResolutionButton)
        assertTrue(screen is AuxStreamFragment)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        idle()

        assertEquals(R.id.streamResolutionDialog, activity.navController.currentDestination?.id)
    }

    // A stream screen with no stream running returns to the airspace map, which stays on the stack.
    @Test
    fun notStreamingReturnsToMap() {
        start()

        activity.navigateToStream(StreamOption.FrontCamera)
        idle()

        assertEquals(R.id.airspaceMapFragment, activity.navController.currentDestination?.id)
    }
}

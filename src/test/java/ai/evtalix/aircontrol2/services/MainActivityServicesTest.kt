package ai.evtalix.aircontrol2.services

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.version.dialogs.ApkUpToDateDialog
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.models.ButtonEvent
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleEvent
import ai.evtalix.aircontrol2.services.notificaiton.model.NotificationEvent

import android.os.Looper
import android.view.KeyEvent

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider

import java.time.Duration

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager

/**
 * The app-wide services MainActivity feeds and reads: attached displays, key presses, the queued
 * dialog notifications and the app's foreground event, driven through Robolectric's system shadows.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityServicesTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), FeatureEntryPoint::class.java)
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        repeat(1500) {
            idle()
            val value = read()
            if (until(value)) return value
            Thread.sleep(10)
        }
        fail("value never arrived: ${read()}")
        throw AssertionError()
    }

    private fun displayIds() = entryPoint.externalDisplayService().externalDisplays.value.map { it.displayId }

    // An HDMI display attached while the app runs is listed, and leaves the list when detached.
    @Test
    fun attachedExternalDisplayIsListedUntilDetached() {
        start()

        val hdmi = ShadowDisplayManager.addDisplay("w1280dp-h720dp", TYPE_EXTERNAL)
        assertEquals(listOf(hdmi), displayIds())

        ShadowDisplayManager.removeDisplay(hdmi)
        idle()
        assertEquals(emptyList<Int>(), displayIds())
    }

    // A display attached before start is listed; a built-in (non-presentation) one never is, and its
    // removal leaves the list alone.
    @Test
    fun onlyPresentationDisplaysAreListed() {
        val hdmi = ShadowDisplayManager.addDisplay("w1280dp-h720dp", TYPE_EXTERNAL)
        start()
        assertEquals(listOf(hdmi), displayIds())

        val builtIn = ShadowDisplayManager.addDisplay("w400dp-h300dp", TYPE_INTERNAL)
        assertEquals(listOf(hdmi), displayIds())
        ShadowDisplayManager.removeDisplay(builtIn)
        idle()
        assertEquals(listOf(hdmi), displayIds())
    }

    // A key press goes out on the button service as an event for the screen on show.
    @Test
    fun keyPressReachesTheButtonServiceForTheCurrentScreen() {
        val activity = start()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))

        val sent = entryPoint.evtalixButtonService().physicalButtonEvent.value!!
        assertEquals(ButtonEvent(screen::class, KeyEvent.KEYCODE_VOLUME_UP), sent.peekContent())
    }

    // Back that no screen takes goes on to the activity's back handling; back a screen took stops there.
    @Test
    fun backIsLeftToTheScreenThatTakesIt() {
        val activity = start()
        var backs = 0
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backs++
            }
        })
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        entryPoint.evtalixButtonService().physicalButtonEvent.value!!.contentIfNotHandled
        idle()
        assertEquals(0, backs)

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        idle()
        assertEquals(1, backs)
    }

    // Queued notifications show one dialog at a time, in order, a repeated tag only once; closing
    // the last one clears the queue.
    @Test
    fun notificationsShowOneDialogAtATimeInOrder() = runBlocking {
        val activity = start()
        val notifications = entryPoint.notificationService()
        notifications.addNotification(NotificationEvent(ApkUpToDateDialog::class.java, "first"))
        notifications.addNotification(NotificationEvent(ApkUpToDateDialog::class.java, "second"))
        notifications.addNotification(NotificationEvent(ApkUpToDateDialog::class.java, "first"))
        notifications.addNotification(NotificationEvent(ApkUpToDateDialog::class.java, "second"))

        val first = await({ activity.supportFragmentManager.findFragmentByTag("first") as DialogFragment? }) { it != null }!!
        assertNull(activity.supportFragmentManager.findFragmentByTag("second"))

        (first.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        val second = await({ activity.supportFragmentManager.findFragmentByTag("second") as DialogFragment? }) { it != null }!!
        assertEquals("second", notifications.currentNotification.value?.tag)

        (second.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        await({ notifications.currentNotification.value }) { it == null }
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("first"))
    }

    // The app coming to the foreground goes out as the lifecycle event the LAANC notice check waits on,
    // and again after a spell in the background. Robolectric does not create manifest providers, so
    // the test creates androidx.startup's as the system would; the process lifecycle is static, so the
    // test leaves it stopped.
    @Test
    fun foregroundingIsReportedEachTime() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ai.evtalix.aircontrol2.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val events = entryPoint.appLifecycleService().appLifecycleEvent
        val first = await({ events.value }) { it is AppLifecycleEvent.AppForegrounded }

        try {
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
            assertEquals(first, events.value)

            controller.start().resume()
            val second = await({ events.value }) { it != first } as AppLifecycleEvent.AppForegrounded
            assertTrue(second.timestamp > (first as AppLifecycleEvent.AppForegrounded).timestamp)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    private companion object {
        // android.view.Display.TYPE_INTERNAL / TYPE_EXTERNAL (hidden in the SDK).
        const val TYPE_INTERNAL = 1
        const val TYPE_EXTERNAL = 2
    }
}

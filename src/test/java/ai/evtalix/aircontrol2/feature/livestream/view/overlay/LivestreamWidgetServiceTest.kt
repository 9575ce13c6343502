/*
 * Starts LivestreamWidgetService under Robolectric twice, once with overlay drawing denied and
 * once allowed, and checks through the service's shadow that it stopped itself both times. The
 * second case idles the main looper before checking, so work the service posts after its start
 * command has run, and then destroys the controller to finish the service's lifecycle.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.overlay

import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The "LIVE" overlay: it stops itself without the overlay permission, and once no stream runs.
 */
@RunWith(RobolectricTestRunner::class)
class LivestreamWidgetServiceTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun stopsWithoutOverlayPermission() {
        // The overlay permission is set on the Settings shadow before the service is built,
        // because the stop must follow from create or the first start command with no looper idle
        // in between.
        ShadowSettings.setCanDrawOverlays(false)
        val service = Robolectric.buildService(LivestreamWidgetService::class.java).create().startCommand(0, 1).get()

        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun stopsOnceNoStreamRuns() {
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildService(LivestreamWidgetService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
    }
}

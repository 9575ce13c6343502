/*
 * Builds MainActivity under Robolectric so that Hilt creates the detail view model. The test then
 * sends the copy-token event and checks the one-shot state event: triggered with the clipboard
 * effect, then back to consumed once the screen acknowledges it.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEffect
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEvent
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import de.palm.composestateevents.StateEventWithContentTriggered
import de.palm.composestateevents.consumed

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The connection detail screen's view model as Hilt makes it for MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionDetailViewModelTest {

    /**
     * The key store is installed before each test, ahead of building the activity.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // Copying a connection's token asks the screen to put it on the clipboard once.
    @Test
    fun copyTokenRaisesOneClipboardEffect() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper runs the work that activity setup posted before the view model is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(activity)[ConnectionDetailViewModel::class.java]

        viewModel.onEvent(ConnectionDetailEvent.OnCopyToken("tok-1"))
        // The value is read right after onEvent with no idling, so the test expects the effect to
        // be set before the call returns.
        assertEquals(
            ConnectionDetailEffect.CopyToClipboard("tok-1"),
            (viewModel.event.value as StateEventWithContentTriggered).content,
        )
        viewModel.onConsumeEvent()
        // Consuming resets the state, so the same copy request is not delivered to the screen a
        // second time.
        assertEquals(consumed<ConnectionDetailEffect>(), viewModel.event.value)
    }
}

package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.login.model.login.LoginAction
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainViewModel's start: the token check on IO, whose result goes out as the navigate-to-login event.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // With no stored user the token check answers Login, and the event carries it.
    @Test
    fun tokenCheckWithoutActiveUserAsksForLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val event = activity.viewModel.navigateToLoginEvent
        repeat(750) {
            if (event.value != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(LoginAction.Login, event.value?.content)
    }
}

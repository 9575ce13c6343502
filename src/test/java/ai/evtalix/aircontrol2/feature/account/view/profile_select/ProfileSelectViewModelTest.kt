package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.feature.account.model.SelectProfileEvent
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import de.palm.composestateevents.StateEventWithContentTriggered

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile list of the multi-profile dialog, its view model made by MainActivity's Hilt factory as
 * hiltViewModel() makes it: adding an account, and picking a profile that has no stored session.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSelectViewModelTest {

    private lateinit var viewModel: ProfileSelectViewModel

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        viewModel = ViewModelProvider(activity)[ProfileSelectViewModel::class.java]
    }

    private fun event(action: () -> Unit): SelectProfileEvent? {
        action()
        repeat(750) {
            if (viewModel.profileSelectEvents.value is StateEventWithContentTriggered && !viewModel.isLoading.value) return@repeat
            Thread.sleep(20)
        }
        return (viewModel.profileSelectEvents.value as? StateEventWithContentTriggered)?.content
    }

    // Adding an account without biometrics to clear opens login with no email.
    @Test
    fun addAccountOpensLogin() {
        assertEquals(SelectProfileEvent.NavToLogin(null), event { viewModel.onAddAccount(checkBiometrics = true) })
    }

    // A profile whose session cannot be restored sends the user to login with its email.
    @Test
    fun profileWithoutSessionNeedsLogin() {
        val event = event { viewModel.selectProfile(isLogin = true, cognitoSub = "gone", email = "pilot@air.example") }

        assertEquals(SelectProfileEvent.NavToLogin("pilot@air.example"), event)
    }
}

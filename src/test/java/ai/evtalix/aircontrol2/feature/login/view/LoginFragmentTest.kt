package ai.evtalix.aircontrol2.feature.login.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.view.login.LoginViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login screen inside MainActivity: where it leads once login answers with a nav action.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var viewModel: LoginViewModel

    @Before
    fun openLogin() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The start's token check must have set its login state before a test sets another.
        repeat(750) {
            if (activity.viewModel.navigateToLoginEvent.value != null) return@repeat
            Thread.sleep(20)
        }
        viewModel = ViewModelProvider(find(activity.supportFragmentManager)!!)[LoginViewModel::class.java]
    }

    private fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull {
        it as? LoginFragment ?: find(it.childFragmentManager)
    }

    private fun send(action: LoginNavAction) {
        viewModel.sendLoginNavAction(action)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A login with several accounts opens the account selector with the session's sub and token.
    @Test
    fun multiAccountOpensTheSelectorWithTheSession() {
        send(LoginNavAction.MultiAccount("sub", "token"))

        val entry = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.accountSelectorFragment, entry.destination.id)
        val args = entry.arguments!!
        assertEquals(listOf(true, "sub", "token"), listOf(args.getBoolean("fromLogin"), args.getString("cognitoSub"), args.getString("idToken")))
    }

    // Going on as a guest marks the session Guest and opens the map.
    @Test
    fun guestContinueOpensTheMapAsGuest() {
        send(LoginNavAction.GuestContinue)

        assertEquals(R.id.airspaceMapFragment, activity.navController.currentDestination?.id)
        repeat(750) {
            if (viewModel.evtalixAccountRepository.globalLoginState.value is GlobalLoginStep.Guest) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.evtalixAccountRepository.globalLoginState.value is GlobalLoginStep.Guest)
    }
}

/*
 * Checks under Robolectric that the account selector, reached from login, sends the user back to
 * the login destination when its no-account return button is clicked. The test starts
 * MainActivity, navigates with the login-to-selector action and its arguments, then clicks. It
 * drains the main looper after each step so navigation and view work finish before the current
 * destination is read.
 */
package ai.evtalix.aircontrol2.feature.selector

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper
import android.view.View

import androidx.core.os.bundleOf

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account selector that login opens: with no account to pick, its return button goes back to login.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSelectorFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun noAccountReturnGoesBackToLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(
            R.id.action_loginFragment_to_accountSelectorFragment,
            bundleOf("fromLogin" to true, "cognitoSub" to "sub", "idToken" to "token")
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the selector is showing before the click means a failure at the end points at
        // the button, not at the navigation.
        assertEquals(R.id.accountSelectorFragment, activity.navController.currentDestination?.id)

        activity.findViewById<View>(R.id.btnNoAccountReturn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }
}

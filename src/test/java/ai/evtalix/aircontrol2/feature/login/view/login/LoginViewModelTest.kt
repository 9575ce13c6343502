package ai.evtalix.aircontrol2.feature.login.view.login

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import ai.evtalix.aircontrol2.feature.login.model.login.NativeLoginResult
import ai.evtalix.aircontrol2.feature.login.view.LoginFragment
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import de.palm.composestateevents.StateEventWithContentTriggered

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The login screen's view model, as LoginFragment gets it from Hilt inside MainActivity: the checks that
 * answer before any server is asked. Events are read from the model without idling the main looper, so
 * the screen does not consume them first.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private lateinit var activity: MainActivity
    private lateinit var viewModel: LoginViewModel

    private val info = CognitoHostInfo("client", "host", false, "idp", null)

    @Before
    fun openLogin() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = find(activity.supportFragmentManager)!!
        viewModel = ViewModelProvider(fragment)[LoginViewModel::class.java]
    }

    private fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull {
        it as? LoginFragment ?: find(it.childFragmentManager)
    }

    private fun goOnline() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        await { activity.viewModel.networkConnection.connectionStatus.value }
    }

    private fun await(done: () -> Boolean) {
        repeat(750) {
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun errorAfter(model: LoginModel.() -> LoginModel, action: () -> Unit): NativeLoginResult.Error? {
        viewModel.onUpdateModel(viewModel.loginModel.value.model())
        action()
        await { viewModel.loginModel.value.loginErrorEvent is StateEventWithContentTriggered }
        return (viewModel.loginModel.value.loginErrorEvent as? StateEventWithContentTriggered)?.content
    }

    // Next without a connection stops at once with NoInternet and leaves the step alone.
    @Test
    fun nextOfflineReportsNoInternet() {
        val error = errorAfter({ copy(email = "pilot@air.example") }) { viewModel.onNext() }

        assertEquals(NativeLoginResult.Error.NoInternet, error)
        assertEquals(LoginState.Idle, viewModel.loginModel.value.state)
    }

    // Online, the email step rejects an empty email and the password step an empty password, before
    // either asks the server.
    @Test
    fun nextOnlineRejectsMissingEmailOrPassword() {
        goOnline()

        assertEquals(NativeLoginResult.Error.InvalidEmail, errorAfter({ copy(email = "") }) { viewModel.onNext() })
        viewModel.onConsumedErrorEvent()
        val error = errorAfter({ copy(email = " pilot@air.example ", password = "", state = LoginState.NativeLogin.Idle(info)) }) {
            viewModel.onNext()
        }
        assertEquals(NativeLoginResult.Error.InvalidEmailPassword, error)
        assertEquals(LoginState.NativeLogin.Idle(info), viewModel.loginModel.value.state)
    }

    // An SSO redirect that lacks one of its four tokens ends in UnknownError.
    @Test
    fun redirectWithoutAllTokensReportsUnknownError() {
        val error = errorAfter({ this }) {
            viewModel.handleRedirect(info, "app://login?id_token=a&access_token=b&refresh_token=c")
        }

        assertEquals(NativeLoginResult.Error.UnknownError, error)
    }

    // The first seeded email sticks; reset keeps the typed email and goes back to the email step.
    @Test
    fun seedsEmailOnceAndResetKeepsIt() {
        viewModel.seedInitialEmail("first@air.example")
        viewModel.seedInitialEmail("second@air.example")
        assertEquals("first@air.example", viewModel.loginModel.value.email)

        viewModel.onUpdateModel(viewModel.loginModel.value.copy(password = "secret", state = LoginState.NativeLogin.Idle(info)))
        viewModel.resetState()

        val model = viewModel.loginModel.value
        assertEquals(listOf("first@air.example", ""), listOf(model.email, model.password))
        assertTrue(model.state == LoginState.Idle)
    }
}

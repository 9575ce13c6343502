package ai.evtalix.aircontrol2.feature.login.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.view.logout.LogoutProfileViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.services.api.login.RefreshTokenResponse

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider

import backend.BackendStandIn
import backend.Tokens
import backend.str

import dagger.hilt.android.EntryPointAccessors

import java.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/**
 * Signing in, registering and resetting a password from the login screen inside MainActivity, typed and tapped
 * through its composed screens, against the backend stand-in; then what a session does with the stand-in's tokens.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBackendTest {

    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val entry by lazy { EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java) }

    @Before
    fun openLogin() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        await({ activity.viewModel.navigateToLoginEvent.value?.hasBeenHandled }) { it == true }
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        await({ activity.viewModel.networkConnection.connectionStatus.value }) { it }
    }

    // The screen goes first, so that no spinner of a failed test keeps drawing frames into the next one.
    @After
    fun close() {
        controller.pause().stop().destroy()
        backend.close()
    }

    /**
     * Runs the main looper and lays out the composed screens (this host draws nothing, and Compose lays out a changed
     * text field when it draws), every 10 ms for up to 15 s, until [until] accepts what [read] gives.
     */
    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            roots().forEach { it.measureAndLayoutForTest() }
            val value = read()
            if (until(value)) return value
            Thread.sleep(10)
        }
        fail("gave up waiting; last value: ${read()}")
        throw AssertionError()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun roots(): List<ViewRootForTest> {
        fun find(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return find(activity.window.decorView)
    }

    private fun nodes() = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun label(node: SemanticsNode) = all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the control that shows [text], once the screen shows it enabled. */
    private fun tap(text: String) {
        val node = await({
            nodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
                    label(n).any { it.equals(text, ignoreCase = true) }
            }
        }) { it != null }
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [values] into the screen's first text fields, in order, once it shows [count] of them. */
    private fun type(count: Int, vararg values: String) {
        values.forEachIndexed { i, value ->
            val field = await({ nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null } }) { it.size == count }[i]
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        }
    }

    private fun signIn(email: String, password: String) {
        type(1, email)
        tap(activity.getString(R.string.next))
        type(2, email, password)
        tap(activity.getString(R.string.submit))
    }

    private fun destination() = activity.navController.currentDestination?.id

    /** The code that the stand-in's last e-mail of [what] carried. */
    private fun code(what: String) = backend.log.last { it.startsWith(what) }.substringAfterLast(' ')

    private val pilotSub get() = backend.store.get("users", "1").str("sub")!!

    private fun signInAsPilot() {
        signIn("pilot@example.com", "Pilot#2026")
        await({ destination() }) { it == R.id.airspaceMapFragment }
    }

    // The seeded pilot signs in: the app leaves login for the map and keeps the account and profile that the
    // stand-in answered.
    @Test
    fun signingInStoresTheAccountAndProfile() {
        signInAsPilot()

        val state = await({ entry.accountRepository().userState.value }) { it != null }!!
        assertEquals(listOf("Stand-in Aviation", "Pat", "Pilot"), listOf(state.account.accountName, state.profile.firstname, state.profile.role?.name))
        assertEquals(true, state.account.features?.stream)
    }

    // A wrong password leaves the app on login with its own message.
    @Test
    fun wrongPasswordShowsTheAppsError() {
        signIn("pilot@example.com", "not-the-password")

        // The start's own dialogs (an update offer, a notice: their text is a view of their own, not a message)
        // may come up before or after it: the one dialog showing a message is the app's error.
        val messages = await({ ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf(String::isNotEmpty) } }) { it.isNotEmpty() }
        assertEquals(listOf(activity.getString(R.string.username_or_password_is_incorrect)), messages)
        assertEquals(R.id.loginFragment, destination())
    }

    // A new user registers, confirms with the code that the stand-in e-mailed (its log), and signs in: with no
    // account yet, the app leaves login for the account selector.
    @Test
    fun registerConfirmThenSignIn() {
        tap(activity.getString(R.string.register))
        type(5, "new.pilot@example.com", "Nia", "Newman", "Fly#High2026", "Fly#High2026")
        await({ nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }) { it != null }!!
            .config[SemanticsActions.OnClick].action!!()
        tap(activity.getString(R.string.submit))
        await({ backend.log }) { log -> log.any { it.startsWith("Confirmation code") } }
        type(1, code("Confirmation code"))
        tap(activity.getString(R.string.submit))
        // Confirmed, the app goes back to the login's email step (its own single field, with NEXT).
        val next = activity.getString(R.string.next)
        await({ nodes().any { n -> label(n).any { it.equals(next, ignoreCase = true) } } }) { it }

        signIn("new.pilot@example.com", "Fly#High2026")

        assertEquals(R.id.accountSelectorFragment, await({ destination() }) { it != R.id.loginFragment })
    }

    // A forgotten password is reset with the e-mailed code; the new one signs in.
    @Test
    fun resetPasswordThenSignInWithTheNewOne() {
        type(1, "pilot@example.com")
        tap(activity.getString(R.string.next))
        tap(activity.getString(R.string.forgot_password_question))
        await({ backend.log }) { log -> log.any { it.startsWith("Password reset code") } }
        type(3, code("Password reset code"), "Renewed#2027", "Renewed#2027")
        tap(activity.getString(R.string.reset_password))

        type(2, "pilot@example.com", "Renewed#2027")
        tap(activity.getString(R.string.submit))

        await({ destination() }) { it == R.id.airspaceMapFragment }
    }

    // A call made with an expired id token gets a 401; the app refreshes the session with the stand-in and the call
    // goes through.
    @Test
    fun expiredTokenIsRefreshedAndTheCallGoesThrough() {
        signInAsPilot()
        val tokens = entry.tokenService()
        val stored = runBlocking(Dispatchers.IO) { tokens.getTokens(pilotSub) }!!
        val expired = Tokens.issue(pilotSub, -60)
        runBlocking(Dispatchers.IO) { tokens.saveTokens(expired, expired, stored.refresh_token, stored.cognitoHostInfo, false) }

        val profile = runBlocking(Dispatchers.IO) { entry.evtalixApiService().getProfile(1, "Bearer $expired") }

        assertEquals("Pat", profile.body()?.data?.firstname)
        assertTrue(backend.requests.contains("POST /oauth2/token"))
        assertNotEquals(expired, runBlocking(Dispatchers.IO) { tokens.getTokens(pilotSub) }!!.id_token)
    }

    // Logging out revokes the session's refresh token with the stand-in and returns the app to login.
    @Test
    fun logoutRevokesTheRefreshTokenAndReturnsToLogin() {
        signInAsPilot()
        val session = runBlocking(Dispatchers.IO) { entry.tokenService().getTokens(pilotSub) }!!

        ViewModelProvider(activity)[LogoutProfileViewModel::class.java].logoutProfile(pilotSub)

        await({ destination() }) { it == R.id.loginFragment }
        val refresh = runBlocking(Dispatchers.IO) { entry.tokenService().refreshTokens(pilotSub, session.refresh_token, session.cognitoHostInfo) }
        assertEquals(RefreshTokenResponse.Failed, refresh)
    }
}

/*
 * Drives the profile sheet inside a real MainActivity under Robolectric. openSheet signs a profile
 * in through the Hilt entry point before building the activity. It then waits for the account
 * state, records the destination beneath the sheet, fires the global action and waits until the
 * dialog shows the profile's email. Composed content is found by walking the dialog window's views
 * to each Compose root and flattening its unmerged semantics tree. Clicks invoke semantics actions
 * directly, and await polls by advancing the main looper because loading and navigation finish
 * asynchronously.
 */
package ai.evtalix.aircontrol2.feature.account.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.EntryPointAccessors

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile sheet (switching between signed-in profiles), opened inside MainActivity through its
 * global action with a profile signed in locally, as the map's drawer opens it. Its composed list is
 * read and tapped through the semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
class MultiProfileBottomSheetDialogTest {

    /**
     * Runs before openSheet builds the activity, so the key store the app reads at start-up is
     * already installed.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * Set only by openSheet; sheet() and every test read it after that call.
     */
    private lateinit var activity: MainActivity
    /**
     * The destination id under the sheet, captured before navigating, so tests can check the app
     * comes back to it.
     */
    private var under = 0

    private fun openSheet(): MultiProfileBottomSheetDialog {
        // Signing in before the activity exists makes MainActivity start with a signed-in user
        // instead of going to login.
        val entry = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
        SignedInProfile.signIn(entry)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // userState loads asynchronously; recording the destination before it is non-null could
        // capture a pre-sign-in screen.
        await({ entry.accountRepository().userState.value }) { it != null }
        under = activity.navController.currentDestination!!.id
        activity.navController.navigate(R.id.action_global_to_multiProfileDialogFragment)
        // The dialog only shows after the fragment transaction runs, so this polls until isShowing
        // is true.
        val sheet = await({ sheet() }) { it?.dialog?.isShowing == true }!!
        // The list composes after the profile data loads, so this waits for the email text before
        // tests read or tap it.
        await({ texts(sheet) }) { "ada@air.example" in it }
        return sheet
    }

    private fun sheet(): MultiProfileBottomSheetDialog? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        // singleOrNull gives null both when no sheet exists and when there are several; the tests
        // wait for null after closing.
        return host.childFragmentManager.fragments.filterIsInstance<MultiProfileBottomSheetDialog>().singleOrNull()
    }

    /**
     * Tries up to 1500 times, each advancing 10 ms of looper time and sleeping 10 ms of real time
     * so background threads progress. That allows roughly 15 seconds. fail throws, and the return
     * after it exists only because fail is not typed Nothing.
     */
    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        var value = read()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value = read()
            if (until(value)) return value
            Thread.sleep(10)
        }
        fail("gave up waiting; last value: $value")
        return value
    }

    /**
     * Pre-order list of the node and all its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(sheet: MultiProfileBottomSheetDialog): List<SemanticsNode> {
        // Compose roots implement ViewRootForTest; other view groups are searched child by child
        // for them.
        fun find(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        // With no dialog or window, the result is an empty list rather than null.
        return sheet.dialog?.window?.decorView?.let { find(it) }.orEmpty()
    }

    private fun texts(sheet: MultiProfileBottomSheetDialog) =
        nodes(sheet).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun clickables(sheet: MultiProfileBottomSheetDialog) =
        nodes(sheet).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** The texts and descriptions in a node and everything below it. */
    private fun label(node: SemanticsNode) = all(node).flatMap {
        // Content descriptions are included so icon-only buttons, such as close, can be matched.
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun click(node: SemanticsNode) {
        // The !! fails the test if the node's click action has no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The sheet lists the signed-in profile under its title; its close button dismisses it.
    @Test
    fun sheetListsSignedInProfileAndCloses() {
        val sheet = openSheet()
        assertEquals(true, "Profiles" in texts(sheet))

        // The close button is found by the close string among its texts and descriptions.
        click(clickables(sheet).first { activity.getString(R.string.close) in label(it) })

        await({ sheet() }) { it == null }
        assertEquals(under, activity.navController.currentDestination?.id)
    }

    // Choosing the signed-in profile (not from login) switches to it and closes the sheet.
    @Test
    fun choosingProfileClosesSheet() {
        val sheet = openSheet()

        click(clickables(sheet).first { "ada@air.example" in label(it) })

        await({ sheet() }) { it == null }
        // Shows the sheet sat over the map, and that choosing the profile leaves the app there.
        assertEquals(R.id.airspaceMapFragment, under)
        assertEquals(under, activity.navController.currentDestination?.id)
    }

    // The add row (no biometrics to clear) closes the sheet and opens login with an empty email.
    @Test
    fun addProfileOpensLogin() {
        val sheet = openSheet()

        // The add row is taken as the last clickable whose subtree holds no text or description at
        // all.
        click(clickables(sheet).last { label(it).isEmpty() })

        await({ activity.navController.currentDestination?.id }) { it == R.id.loginFragment }
        // Checks for an empty string, not null: the login screen receives the argument, but with
        // no email in it.
        assertEquals("", activity.navController.currentBackStackEntry?.arguments?.getString("preFilledEmail"))
        await({ sheet() }) { it == null }
    }
}

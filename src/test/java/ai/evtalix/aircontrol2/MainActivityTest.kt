package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import backend.BackendStandIn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: the backend stand-in (stubs/backend), at the address that the tests' host setting names, then
 * MainApplication with its real Hilt graph, then MainActivity, which leaves the map for the login screen when no
 * account is signed in. With -Dstart.print=true it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun opensOnLoginWhenNobodyIsSignedIn() = BackendStandIn.start().use { backend ->
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val destination = activity.navController.currentDestination
        if (System.getProperty("start.print") == "true") {
            println("Backend stand-in: ${backend.url}")
            println("First screen: ${destination?.label}")
            texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  $it") }
        }
        assertEquals(R.id.loginFragment, destination?.id)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it?.text) } +
            node.children.flatMap { texts(it) }
}

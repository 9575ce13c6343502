package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.Lifecycle

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The record-keeping screens, each opened in MainActivity through its destination in the navigation
 * graph, as the program's menus do.
 */
@RunWith(RobolectricTestRunner::class)
class RecordScreensTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // Each screen opens, stays the current destination and is resumed with its view.
    @Test
    fun recordScreensOpenInMainActivity() {
        val screens = listOf(
            R.id.settingsFragment, R.id.logFragment, R.id.incidentsFragment, R.id.maintenanceFragment,
            R.id.connectionsFragment, R.id.laancLogFragment, R.id.searchFragment,
        )
        val opened = screens.map { destination ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Loading spinners animate without end; with frames held, idling the looper finishes.
            ShadowChoreographer.setPaused(true)
            activity.navController.navigate(destination)
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment
            Triple(activity.navController.currentDestination?.id, fragment?.lifecycle?.currentState, fragment?.view != null)
        }

        assertEquals(screens.map { Triple(it, Lifecycle.State.RESUMED, true) }, opened)
    }
}

package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The airspace map screen, opened inside MainActivity as the program opens it, with its data-bound
 * layout and bottom sheet inflated.
 */
@RunWith(RobolectricTestRunner::class)
class AirspaceMapFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private lateinit var activity: MainActivity

    private fun openMap(): AirspaceMapFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as AirspaceMapFragment
    }

    // Signed out, the map's bottom sheet offers the Home tab only; Missions and LAANC need an account.
    @Test
    fun signedOutMapSheetShowsOnlyTheHomeTab() {
        val map = openMap()

        val tabs = map.requireView().findViewById<TabLayout>(R.id.sheetTabs)
        assertEquals(
            listOf(map.getString(R.string.home)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertTrue(map.childFragmentManager.fragments.any { it is HomeTabFragment })
    }

    // Signed out, the drawer offers "log in or sign up", which leaves the map for the login screen.
    @Test
    fun signedOutDrawerLeadsToLogin() {
        val map = openMap()

        val logIn = map.requireView().findViewById<View>(R.id.navLogInOrSignUp)
        assertEquals(View.VISIBLE, logIn.visibility)
        logIn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }
}

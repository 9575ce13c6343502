package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home tab's screen, as the shared HomeTabNavigationService reports it: HomeTabFragment maps
 * its own nav graph's destinations (by label) onto it, inside the airspace map opened in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabNavigationTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The tab opens on the airspace screen; going to search and back is reported each time.
    @Test
    fun tabScreensAreReportedToTheService() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val tab = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .single { it is HomeTabFragment }
        val tabNav = (tab.childFragmentManager.findFragmentById(R.id.home_tab_container) as NavHostFragment).navController
        val service = EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java).homeTabNavigation()
        assertEquals(HomeTabDestinations.AIRSPACE, service.currentDestination.value)

        tabNav.navigate(R.id.searchFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeTabDestinations.SEARCH, service.currentDestination.value)

        tabNav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeTabDestinations.AIRSPACE, service.currentDestination.value)
    }
}

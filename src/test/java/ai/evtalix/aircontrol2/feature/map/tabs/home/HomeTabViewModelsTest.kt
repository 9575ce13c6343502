package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixDistanceEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixOverviewEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.models.EvtalixColor

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map's home tab: the screen it shows is shared with the map through the app's navigation
 * service, and its advisory cards open and close in the app's airspace repository. No network is up
 * under the host, so the advisories come from the bookmark in the app database.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabViewModelsTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    private val red = EvtalixColor("red", "#FF0000", listOf(255, 0, 0))

    private fun advisory(name: String) = EvtalixAdvisoryEntity(name = name, description = "Class B", color = red,
        distance = EvtalixDistanceEntity("mi", 1.5, 47.6, -122.3))

    private val bookmark = EvtalixAdvisoriesEntity(
        accountId = -1,
        profileId = -1,
        latitude = 47.6,
        longitude = -122.3,
        color = red,
        overview = EvtalixOverviewEntity("Controlled", "Controlled airspace", "warning"),
        airports = listOf("KSEA"),
        classes = listOf("B"),
        advisories = listOf(advisory("Seattle"), advisory("Boeing Field")),
        cacheType = SystemMarkerType.BOOKMARK,
        savedAt = 1_700_000_000_000L,
    )

    // Job: the tab's current screen, reported by its view model, is what the map's view model follows.
    @Test
    fun currentDestinationReachesTheMap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = ViewModelProvider(activity)[HomeTabFragmentViewModel::class.java]
        val map = ViewModelProvider(activity)[AirspaceViewModel::class.java]

        tab.setCurrentDestination(HomeTabDestinations.SEARCH)

        assertEquals(HomeTabDestinations.SEARCH, map.homeTabNavigation.value)
    }

    // Job: toggling a card opens or closes only that card; a position past the list changes nothing.
    @Test
    fun toggleOpensAndClosesOneCard() {
        val airspace = entryPoint.airspaceRepository()
        runBlocking {
            entryPoint.evtalixDatabase().evtalixAirspaceDao().upsertAll(listOf(bookmark))
            airspace.fetchAirspace(47.6, -122.3, SystemMarkerType.BOOKMARK, null)
        }
        fun expanded() = (airspace.advisory.value as? EvtalixAdvisoryState.Success)?.advisoryList?.map { it.expanded }
        await(::expanded) { it == listOf(false, false) }
        val viewModel = HomeAdvisoryTabViewModel(airspace)

        viewModel.toggleExpanded(1)
        await(::expanded) { it == listOf(false, true) }

        viewModel.toggleExpanded(2)
        viewModel.toggleExpanded(1)
        await(::expanded) { it == listOf(false, false) }
    }
}

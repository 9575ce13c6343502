package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixDistanceEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixOverviewEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherWidget
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.models.EvtalixColor
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast

import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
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
 * The map sheet's Home tab (location header, Airspace and Weather pages), shown in MainActivity
 * with its Hilt-made view models. No network is up under the host, so a place is looked up the way
 * the app does offline: from the bookmark in the app database, or not at all.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMainTabFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entry
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )

    private val red = EvtalixColor("red", "#FF0000", listOf(255, 0, 0))

    private fun advisory(name: String) = EvtalixAdvisoryEntity(name = name, description = "Class B", color = red,
        distance = EvtalixDistanceEntity("mi", 1.5, 47.6, -122.3))

    private fun bookmark(vararg advisories: String) = EvtalixAdvisoriesEntity(
        accountId = -1, profileId = -1, latitude = 47.6, longitude = -122.3, color = red,
        overview = EvtalixOverviewEntity("Controlled", "Controlled airspace", "warning"),
        airports = listOf("KSEA"), classes = listOf("B"), advisories = advisories.map(::advisory),
        cacheType = SystemMarkerType.BOOKMARK, savedAt = 1_700_000_000_000L,
    )

    /** Looks the place up offline, from [bookmark] if one is given. */
    private fun lookUp(bookmark: EvtalixAdvisoriesEntity?) = runBlocking(Dispatchers.IO) {
        assertEquals(false, entry.networkConnectionService().connectionStatus.value)
        bookmark?.let { entry.evtalixDatabase().evtalixAirspaceDao().upsertAll(listOf(it)) }
        entry.airspaceRepository().fetchAirspace(47.6, -122.3, bookmark?.let { SystemMarkerType.BOOKMARK }, null)
    }

    private fun open(): HomeMainTabFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = HomeMainTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return tab
    }

    private inline fun <reified T : Fragment> HomeMainTabFragment.page(): T =
        await({ childFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }) { it?.isResumed == true }!!

    private fun View.labels() = listOf(R.id.locationInformationLineOne, R.id.locationInformationLineTwo)
        .map { findViewById<TextView>(it).text.toString() }

    /** List and empty message visibility, then the message. */
    private fun HomeAdvisoryTabFragment.shown() = requireView().let { view ->
        Triple(
            view.findViewById<View>(R.id.recyclerView).visibility,
            view.findViewById<View>(R.id.emptyContainer).visibility,
            view.findViewById<TextView>(R.id.listEmptyText).text.toString(),
        )
    }

    // The tab offers Airspace and Weather pages, heads with the fallback place while none is known,
    // and its search button sends the search event.
    @Test
    fun showsPagesFallbackPlaceAndSendsSearch() {
        val tab = open()
        val view = tab.requireView()

        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Airspace", "Weather"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Lat: 36.071040", "Long: -75.712701"), await({ view.labels() }) { it[0].isNotEmpty() })
        view.findViewById<View>(R.id.btnSearch).performClick()
        assertEquals(Unit, entry.searchRepository().searchButtonEvent.value.contentIfNotHandled)
    }

    // A place answered from the bookmark heads the tab with its coordinates and the offline banner,
    // and the Airspace page lists its advisories.
    @Test
    fun bookmarkedPlaceShowsCoordinatesBannerAndAdvisories() {
        val tab = open()

        lookUp(bookmark("Seattle", "Boeing Field"))

        val view = tab.requireView()
        await({ view.labels() }) { it == listOf("Lat: 47.600000", "Long: -122.300000") }
        await({ view.findViewById<View>(R.id.offlineBanner).visibility }) { it == View.VISIBLE }
        val page = tab.page<HomeAdvisoryTabFragment>()
        await({ page.shown().first to page.shown().second }) { it == (View.VISIBLE to View.INVISIBLE) }
        assertEquals(2, page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    // While the advisories load, the Airspace page hides both the list and the empty message.
    @Test
    fun airspacePageHidesListAndMessageWhileLoading() {
        val tab = open()
        assertEquals(EvtalixAdvisoryState.Loading, entry.airspaceRepository().advisory.value)

        val page = tab.page<HomeAdvisoryTabFragment>()

        await({ page.shown().first to page.shown().second }) { it == (View.INVISIBLE to View.INVISIBLE) }
    }

    // Offline with nothing cached, the Airspace page says the advisories are offline; a place with no
    // advisories says there are none.
    @Test
    fun airspacePageExplainsAnEmptyList() {
        val tab = open()
        val page = tab.page<HomeAdvisoryTabFragment>()

        lookUp(null)
        await({ page.shown() }) { it == Triple(View.INVISIBLE, View.VISIBLE, "Offline advisories for this location") }

        lookUp(bookmark())
        await({ page.shown() }) { it == Triple(View.INVISIBLE, View.VISIBLE, "No advisories for this location") }
    }

    // The Weather page lays its widgets three to a row, with the data attribution on a row of its own.
    @Test
    fun weatherPageGivesTheAttributionAWholeRow() {
        val tab = open()
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val page = tab.page<WeatherTabFragment>()

        page.weatherViewModel._weatherWidgetList.value = listOf(
            WeatherWidget.WeatherItem("wind", icon = R.drawable.ic_error), WeatherWidget.WeatherItem("gusts", icon = R.drawable.ic_error),
            WeatherWidget.Attribution(listOf(EvtalixForecast.WeatherProviders.APPLE)),
        )

        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await({ list.adapter!!.itemCount }) { it == 3 }
        val grid = list.layoutManager as GridLayoutManager
        assertEquals(listOf(1, 1, 3), (0 until 3).map { grid.spanSizeLookup.getSpanSize(it) })
    }
}

/*
 * Checks AirspaceViewModel under Robolectric in two modes: offline, answered from a bookmark
 * upserted into the app's Room database, and online, answered by BackendStandIn. Each test builds
 * MainActivity, idles the main looper, then takes view models from the activity's
 * ViewModelProvider. It places a marker and waits on advisoryState for the expected Success or
 * Error. Offline it also checks showCacheInfo; online it also checks the weather widgets.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.AppModule
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixDistanceEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixOverviewEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherWidget
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.goOnline
import ai.evtalix.aircontrol2.models.EvtalixColor

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import backend.BackendStandIn

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map's view model over the app's airspace cache. Under the host no network is up, so the map
 * shows what the app database holds.
 */
@RunWith(RobolectricTestRunner::class)
class AirspaceViewModelTest {

    /**
     * JUnit runs this before each test, so the key store is installed before MainActivity is built
     * in the test body.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val red = EvtalixColor("red", "#FF0000", listOf(255, 0, 0))

    /**
     * Cached entry for the offline test: its coordinates match the marker placed there, and its
     * savedAt is the value expected from showCacheInfo.
     */
    private val bookmark = EvtalixAdvisoriesEntity(
        accountId = -1,
        profileId = -1,
        latitude = 47.6,
        longitude = -122.3,
        color = red,
        overview = EvtalixOverviewEntity("Controlled", "Controlled airspace", "warning"),
        airports = listOf("KSEA"),
        classes = listOf("B"),
        advisories = listOf(EvtalixAdvisoryEntity(name = "Seattle", description = "Class B", color = red,
            distance = EvtalixDistanceEntity("mi", 1.5, 47.6, -122.3))),
        cacheType = SystemMarkerType.BOOKMARK,
        savedAt = 1_700_000_000_000L,
    )

    // Offline, a marker on the bookmark shows the bookmarked airspace with the time it was saved;
    // a searched point with nothing cached reports no internet.
    @Test
    fun offlineMarkersShowTheCachedAirspaceOrNoInternet() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted on the main looper during activity setup before the database and view
        // model are used.
        shadowOf(Looper.getMainLooper()).idle()
        // The bookmark is stored before any marker is placed, so the lookup for that point can
        // find it.
        AppModule().provideEvtalixDatabase(RuntimeEnvironment.getApplication()).evtalixAirspaceDao().upsertAll(listOf(bookmark))
        val viewModel = ViewModelProvider(activity)[AirspaceViewModel::class.java]

        viewModel.onNewMarkerPlaced(47.6, -122.3, SystemMarkerType.BOOKMARK)
        // first suspends until a Success arrives; withTimeout fails the test after 5000 ms instead
        // of letting it hang.
        val shown = withTimeout(5_000) { viewModel.advisoryState.first { it is EvtalixAdvisoryState.Success } }
        assertEquals(1, (shown as EvtalixAdvisoryState.Success).advisoryList.size)
        // showCacheInfo should hold the savedAt of the cached entry shown, 1_700_000_000_000L
        // here.
        assertEquals(bookmark.savedAt, viewModel.showCacheInfo.value)

        // Nothing is cached at this point, and with no network the state becomes
        // Error(NO_INTERNET).
        viewModel.onNewMarkerPlaced(10.0, 10.0, SystemMarkerType.SEARCH, "Nowhere")
        assertEquals(
            EvtalixAdvisoryState.Error(EvtalixAdvisoryError.NO_INTERNET),
            withTimeout(5_000) { viewModel.advisoryState.first { it is EvtalixAdvisoryState.Error } }
        )
    }

    // Online, a marker asks the backend for the airspace and the weather at its point: the facility whose LAANC map
    // holds it, the advisories within reach, nearest first with their distances, and the nearest station's weather, the wind
    // with the direction it blows from.
    @Test
    fun onlineMarkerShowsTheAirspaceAndWeatherAtItsPoint() {
        // use closes the backend when the block ends, including when an assertion fails.
        BackendStandIn.start().use {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The test waits for connectionStatus to turn true before placing markers, so the
            // lookup goes to the backend.
            goOnline(activity)
            val viewModel = ViewModelProvider(activity)[AirspaceViewModel::class.java]
            val weather = ViewModelProvider(activity)[WeatherViewModel::class.java]
            await({ activity.viewModel.networkConnection.connectionStatus.value }) { it }

            // Both view models get the same point, and each fetches its own data.
            viewModel.onNewMarkerPlaced(47.56, -122.3019)
            weather.onNewMarkerPlaced(47.56, -122.3019)

            // await polls advisoryState.value until it is a Success, then casts it.
            val shown = await({ viewModel.advisoryState.value }) { it is EvtalixAdvisoryState.Success } as EvtalixAdvisoryState.Success
            // The expected LAANC class is built from the class_variable resource with "D", so it
            // follows the string resource.
            assertEquals(listOf("KBFI", "#1E63C6", activity.getString(R.string.class_variable, "D")),
                listOf(shown.advisory.airportId, shown.advisory.color?.hex, shown.advisory.laancClass))
            assertEquals(listOf("Lumen Field", "Boeing Field/King County International", "Harborview Medical Center Heliport"),
                shown.advisoryList.map { it.advisory.name })
            // The list is nearest first, so index 1 is Boeing Field; a delta of 0.0 requires an
            // exact match.
            assertEquals(3335.85, shown.advisoryList[1].advisory.distance.value, 0.0)
            // Only the first two widgets are read, and each is cast to WeatherItem, so any other
            // widget type in those slots fails the cast.
            val widgets = await({ weather.weatherWidgetList.value }) { it.isNotEmpty() }.take(2).map { it as WeatherWidget.WeatherItem }
            assertEquals(listOf("Partly Cloudy", "From SSW"), widgets.map { it.bottomText })
        }
    }
}

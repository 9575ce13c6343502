package ai.evtalix.aircontrol2.ui.widgets.map_location_picker

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker.MapLocationViewModel

import android.os.Looper

import com.mapbox.geojson.Point
import com.mapbox.search.QueryType
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Picking a location on the map: the picker looks up the picked point's address. Reverse geocoding is an outside service, so the
 * picker gets a search repository whose answers the test releases one by one.
 */
@RunWith(RobolectricTestRunner::class)
class MapLocationViewModelsTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val settings by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
            .settingsDataStore()
    }

    /** Answers each reverse lookup only when the test completes that point's answer. */
    private class HeldSearch : SearchRepository {
        val answers = mutableMapOf<Point, CompletableDeferred<SearchAddress?>>()
        fun answer(point: Point) = answers.getOrPut(point) { CompletableDeferred() }

        override suspend fun getAddressFromPoint(point: Point): SearchAddress? = answer(point).await()
        override suspend fun getAddressSuggestions(text: String, currentLocation: Point?, types: List<QueryType>?, limit: Int) =
            emptyList<SearchSuggestion>()
        override suspend fun selectAddressSuggestion(selection: SearchSuggestion): SearchResult = throw UnsupportedOperationException()
        override suspend fun getLatLongSuggestions(location: Point) = emptyList<SearchResult>()
        override val searchButtonEvent: StateFlow<SingleEvent<Unit>> = MutableStateFlow(SingleEvent(Unit))
        override val polygonMapEvent: StateFlow<SingleEvent<GeoPolygon>> = MutableStateFlow(SingleEvent(GeoPolygon("", null)))
        override fun sendSearchButtonEvent() = Unit
        override fun sendPolygonMapEvent(polygon: GeoPolygon) = Unit
    }

    private val pier = Point.fromLngLat(-122.34, 47.61)
    private val park = Point.fromLngLat(-122.25, 47.65)

    // Picker job: a picked point shows its address in one line once the lookup answers; a new pick clears it.
    @Test
    fun pickedPointGetsItsAddress() {
        val search = HeldSearch()
        val viewModel = MapLocationViewModel(search, settings)

        viewModel.setCurrentPoint(pier)
        assertEquals(pier, viewModel.currentPoint.value)
        assertNull(viewModel.address.value)

        search.answer(pier).complete(SearchAddress(houseNumber = "1", street = "Pier St", place = "Seattle"))
        await({ viewModel.address.value }) { it == "1 Pier St, Seattle" }

        // A new pick drops the old point's address at once.
        viewModel.setCurrentPoint(park)
        assertNull(viewModel.address.value)
    }

    // A late answer for an earlier point must not overwrite the newer point's address.
    @Test
    fun lateAnswerForAnEarlierPointIsDropped() {
        val search = HeldSearch()
        val viewModel = MapLocationViewModel(search, settings)

        viewModel.setCurrentPoint(pier)
        viewModel.setCurrentPoint(park)
        search.answer(park).complete(SearchAddress(place = "Park"))
        await({ viewModel.address.value }) { it == "Park" }

        search.answer(pier).complete(SearchAddress(place = "Pier"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Park", viewModel.address.value)
    }
}

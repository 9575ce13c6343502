package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time.LaancRequestDateTimeViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.mapbox.geojson.Point

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC type dialog's view model as MainActivity's Hilt factory makes it, over the app's own LAANC
 * repository: choosing a type seeds the request area, and the saved date and duration can be cleared.
 * Signed out with no looked-up location, so no server is reached.
 */
@RunWith(RobolectricTestRunner::class)
class LaancTypeViewModelTest {

    private lateinit var activity: FragmentActivity
    private lateinit var laanc: EvtalixLaancRepository

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        laanc = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository()
    }

    private fun ring(vararg lngLat: Pair<Double, Double>) =
        PolygonEditType.Polygon(lngLat.map { Point.fromLngLat(it.first, it.second) })

    private val square = ring(0.0 to 0.0, 0.0 to 0.01, 0.01 to 0.01, 0.01 to 0.0, 0.0 to 0.0)

    private fun state() = Triple(laanc.laancType.value, laanc.requestedArea.value, laanc.validLaancPolygon.value)

    // Choosing a type with a drawn seed stores the type, restarts at the first page, shows the seed as
    // a valid area and asks for its LAANC features; the seed is then used up.
    @Test
    fun choosingTypeSeedsTheRequestArea() {
        laanc.setCurrentLaancPage(2)
        laanc.laancSeed = square
        val viewModel = ViewModelProvider(activity)[LaancTypeViewModel::class.java]

        viewModel.onSetType(LaancType.Commercial)

        await({ state() to laanc.laancSeed }) { it.second == null && it.first.second.polygon == square }
        assertEquals(Triple(LaancType.Commercial, RequestedLaancArea(square, true), true), state())
        assertEquals(0, laanc.currentLaancPage.value)
        assertEquals(square, laanc.fetchLaancFeaturesEvent.value?.content)
    }

    // Once the seed is used, a later type with no known location resets the area to none, hidden and
    // invalid; a seed whose outline crosses itself is shown but marked invalid.
    @Test
    fun areaFallsBackWithoutSeedAndCrossingSeedIsInvalid() {
        val viewModel = ViewModelProvider(activity)[LaancTypeViewModel::class.java]
        laanc.laancSeed = square
        viewModel.onSetType(LaancType.Commercial)
        await({ state() to laanc.laancSeed }) { it.second == null && it.first.second.visible }

        viewModel.onSetType(LaancType.Recreational)
        assertEquals(
            Triple(LaancType.Recreational, RequestedLaancArea(null, false), false),
            await(::state) { it.first == LaancType.Recreational },
        )

        val bowTie = ring(0.0 to 0.0, 0.01 to 0.01, 0.01 to 0.0, 0.0 to 0.01, 0.0 to 0.0)
        laanc.laancSeed = bowTie
        viewModel.onSetType(LaancType.Commercial)
        assertEquals(
            Triple(LaancType.Commercial, RequestedLaancArea(bowTie, true), false),
            await(::state) { it.second.polygon == bowTie },
        )
    }

    // Clearing the saved values drops the chosen start time and duration that the date step stored.
    @Test
    fun clearSavedValuesForgetsStartAndDuration() {
        val dateTime = ViewModelProvider(activity)[LaancRequestDateTimeViewModel::class.java]
        dateTime.setStartDateTime(1_700_000_000L)
        await({ laanc.requestedStartDateTime.value }) { it == 1_700_000_000L }
        dateTime.setDuration(3_600L)
        await({ laanc.requestedDuration.value }) { it == 3_600L }

        ViewModelProvider(activity)[LaancTypeViewModel::class.java].clearSavedValues()

        assertEquals(null to 0L, await({ laanc.requestedStartDateTime.value to laanc.requestedDuration.value }) { it.first == null && it.second == 0L })
    }
}

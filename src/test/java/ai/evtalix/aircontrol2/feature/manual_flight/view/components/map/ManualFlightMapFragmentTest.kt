package ai.evtalix.aircontrol2.feature.manual_flight.view.components.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.scalebar.scalebar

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
 * The manual flight's map page, shown in MainActivity with its Hilt-made map view model (no device
 * location under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class ManualFlightMapFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private lateinit var activity: MainActivity

    private fun open(): ManualFlightMapFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = ManualFlightMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    // Opening turns the screen landscape and, with no user location, centres on the fallback point at
    // zoom 15; the back button reaches the listener the flight screen sets.
    @Test
    fun opensLandscapeOnTheFallbackPointAndBackReachesTheListener() {
        val page = open()
        var backs = 0
        page.buttonClickListener = MapBackListener { backs++ }

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
        val camera = page.mapView.mapboxMap.cameraState
        assertEquals(Point.fromLngLat(-75.7127009, 36.0710395) to 15.0, camera.center to camera.zoom)
        page.requireView().findViewById<View>(R.id.backButton).performClick()
        assertEquals(1, backs)
    }

    // The scale bar follows the unit setting: metric, then imperial again.
    @Test
    fun scaleBarFollowsTheUnitSetting() {
        val page = open()
        val settings = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).settingsDataStore()

        runBlocking(Dispatchers.IO) { settings.setUnitSettings(MeasurementUnitSetting.getDefaultSetting(UnitSystem.METRIC)) }
        await({ page.mapView.scalebar.settings.metricUnits }) { it }
        runBlocking(Dispatchers.IO) { settings.setUnitSettings(MeasurementUnitSetting.getDefaultSetting(UnitSystem.IMPERIAL)) }
        await({ page.mapView.scalebar.settings.metricUnits }) { !it }
    }
}

package ai.evtalix.aircontrol2.feature.laanc_logs.view.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancOperationEntity
import ai.evtalix.aircontrol2.feature.map.model.MapLayerConstants
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancGeometry

import android.os.Looper

import androidx.core.os.bundleOf

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs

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
 * The LAANC log's map page, shown in MainActivity for a request stored in the app's Room database;
 * the area is drawn into the style the page's map loads (the style path itself comes from the map
 * server, so the test has the map load one and hands it over as the base map page does).
 */
@RunWith(RobolectricTestRunner::class)
class LaancLogMapFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val ring = listOf(listOf(0.0, 0.0), listOf(0.0, 1.0), listOf(1.0, 1.0), listOf(0.0, 0.0))

    private fun request(state: String) = LaancLogEntity(
        id = 1, requestId = 7, accountId = 1, profileId = 2, requesterId = 3, type = "laanc-107", state = state,
        hasEnded = false, referenceNumber = "REF-1", startsAt = 100, stopsAt = 1900,
        operation = LaancOperationEntity("Feature", null, EvtalixLaancGeometry("Polygon", listOf(ring))),
        altitude = 200, firstName = "Ann", khInvalidated = null, email = "a@b.c", airspaceClasses = listOf("B"),
        facility = "KSEA", furtherCoordination = false, lastName = "Lee", phone = "1", pilotId = 1, reason = null,
        timezone = null, createdAt = null, updatedAt = null, errors = null, context = null,
        pilot = null, requester = null, logs = null,
    )

    private val fill = MapLayerConstants.getLaancFill("detail")
    private val line = MapLayerConstants.getLaancLine("detail")

    private fun store(state: String) = runBlocking(Dispatchers.IO) {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
            .evtalixDatabase().laancLogDao().upsertAll(listOf(request(state)))
    }

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    private fun openWithStyle(): Pair<LaancLogMapFragment, Style> {
        shadowOf(Looper.getMainLooper()).idle()
        val page = LaancLogMapFragment().apply { arguments = bundleOf(LaancLogMapFragment.RECORD_ID_ARG to 1L) }
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page to loadStyle(page)
    }

    /** Has the page's map load a style and hands it over, as the base map page does. */
    private fun loadStyle(page: LaancLogMapFragment): Style {
        lateinit var loaded: Style
        page.mapView.mapboxMap.loadStyleUri("mapbox://styles/test") { style ->
            loaded = style
            page.onStyleUpdated(style)
        }
        return loaded
    }

    // The stored request's area is drawn in its state's color at half opacity with a 3 px outline,
    // and the camera centres on it at zoom 14.
    @Test
    fun storedAreaIsDrawnAndCentred() {
        store("authorized")
        val (page, style) = openWithStyle()

        await({ style.getLayerAs<FillLayer>(fill)?.fillColor }) { it != null }
        val area = style.getLayerAs<FillLayer>(fill)!!
        val outline = style.getLayerAs<LineLayer>(line)!!
        assertEquals(listOf("#2EAD4B", 0.5, "#2EAD4B", 0.5, 3.0),
            listOf(area.fillColor, area.fillOpacity, outline.lineColor, outline.lineOpacity, outline.lineWidth))
        val camera = page.mapView.mapboxMap.cameraState
        assertEquals(Point.fromLngLat(0.5, 0.5) to 14.0, camera.center to camera.zoom)
    }

    // When the row changes to a state that has no color, the drawn area is taken off the map.
    @Test
    fun areaIsRemovedWhenTheRequestLosesItsColor() {
        store("authorized")
        val (_, style) = openWithStyle()
        await({ style.styleLayerExists(fill) }) { it }

        store("weather_hold")

        await({ listOf(style.styleLayerExists(fill), style.styleLayerExists(line)) }) { it == listOf(false, false) }
    }

    // A page recreated with the camera the user had set keeps it: the restored camera is not moved
    // to the area when the area is drawn again.
    @Test
    fun recreatedPageKeepsTheUsersCamera() {
        store("authorized")
        val (page, style) = openWithStyle()
        await({ style.styleLayerExists(fill) }) { it }
        page.mapView.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(5.0, 6.0)).zoom(9.0).build())

        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = activity.get().supportFragmentManager.fragments.filterIsInstance<LaancLogMapFragment>().single()
        val restyled = loadStyle(restored)

        await({ restyled.getLayerAs<FillLayer>(fill)?.fillColor }) { it != null }
        val camera = restored.mapView.mapboxMap.cameraState
        assertEquals(Point.fromLngLat(5.0, 6.0) to 9.0, camera.center to camera.zoom)
    }
}

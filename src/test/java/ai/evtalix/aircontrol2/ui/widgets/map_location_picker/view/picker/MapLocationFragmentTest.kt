package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The map location picker's map page, shown in MainActivity with its Hilt-made view models; its
 * results are read the way the picker's host reads them, from the activity's fragment manager.
 */
@RunWith(RobolectricTestRunner::class)
class MapLocationFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val results = mutableListOf<Bundle>()

    private fun open(args: Bundle?): MapLocationFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.setFragmentResultListener(MapLocationFragment.REQUEST_KEY, activity) { _, result ->
            results += result
        }
        val page = MapLocationFragment().apply { arguments = args }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun Bundle.point() = Point.fromLngLat(
        getDouble(MapLocationFragment.POINT_RES_LONG), getDouble(MapLocationFragment.POINT_RES_LAT),
    )

    // The point handed in is pinned: the camera centres on it at zoom 15, the view model holds it and
    // an "update" result carries it back to the host.
    @Test
    fun pointHandedInIsPinnedAndReported() {
        val point = Point.fromLngLat(-122.3, 47.6)
        val page = open(bundleOf(MapLocationFragment.POINT_ARG_LAT to 47.6, MapLocationFragment.POINT_ARG_LONG to -122.3))

        val camera = page.mapView.mapboxMap.cameraState
        assertEquals(point to 15.0, camera.center to camera.zoom)
        assertEquals(point, ViewModelProvider(page)[MapLocationViewModel::class.java].currentPoint.value)
        assertEquals(MapLocationFragment.POINT_RES_TYPE_UPDATED, results.last().getString(MapLocationFragment.POINT_RES_TYPE))
        assertEquals(point, results.last().point())
    }

    // Without arguments nothing is pinned or reported and the camera is left alone.
    @Test
    fun noArgumentsPinsNothing() {
        val page = open(null)

        assertEquals(0.0, page.mapView.mapboxMap.cameraState.zoom, 0.0)
        assertEquals(null, ViewModelProvider(page)[MapLocationViewModel::class.java].currentPoint.value)
        assertEquals(emptyList<Bundle>(), results)
    }

    // A tap on the map moves the pin to the tapped place and reports it as the new pick.
    @Test
    fun tapMovesThePin() {
        val page = open(bundleOf(MapLocationFragment.POINT_ARG_LAT to 47.6, MapLocationFragment.POINT_ARG_LONG to -122.3))
        val map = page.mapView
        val tapped = map.mapboxMap.coordinateForPixel(ScreenCoordinate(5.0, 5.0))

        val down = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertNotEquals(Point.fromLngLat(-122.3, 47.6), tapped)
        assertEquals(tapped, map.mapboxMap.cameraState.center)
        assertEquals(tapped, ViewModelProvider(page)[MapLocationViewModel::class.java].currentPoint.value)
        assertEquals(tapped, results.last().point())
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the panel's node whose text or description is [label], through its semantics action. */
    private fun MapLocationFragment.click(label: String) {
        val panel = requireView().findViewById<ComposeView>(R.id.composeView)
        val nodes = (panel.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        val labelled = nodes.first { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            label in texts
        }
        val clickable = generateSequence(labelled) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Confirm hands the pick back as a "confirm" result with its point; the search icon asks for an
    // address search with the type alone.
    @Test
    fun confirmAndSearchAreReportedToTheHost() {
        val page = open(bundleOf(MapLocationFragment.POINT_ARG_LAT to 47.6, MapLocationFragment.POINT_ARG_LONG to -122.3))

        page.click("Confirm")
        assertEquals(MapLocationFragment.POINT_RES_TYPE_CONFIRM, results.last().getString(MapLocationFragment.POINT_RES_TYPE))
        assertEquals(Point.fromLngLat(-122.3, 47.6), results.last().point())

        page.click("Search icon")
        assertEquals(setOf(MapLocationFragment.POINT_RES_TYPE), results.last().keySet())
        assertEquals(MapLocationFragment.POINT_RES_TYPE_SEARCH, results.last().getString(MapLocationFragment.POINT_RES_TYPE))
    }
}

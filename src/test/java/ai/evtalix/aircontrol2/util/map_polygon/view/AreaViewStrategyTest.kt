package ai.evtalix.aircontrol2.util.map_polygon.view

import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

import com.mapbox.geojson.Point

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Viewing an area on the map: the strategy hands the area's closed ring to the polygon helper's drawing.
 */
class AreaViewStrategyTest {

    // A triangular mission area given as its three vertices, without the closing repeat, is drawn closed.
    @Test
    fun openTriangleIsDrawnClosed() {
        val (a, b, c) = listOf(Point.fromLngLat(-83.25, 42.29), Point.fromLngLat(-83.24, 42.29), Point.fromLngLat(-83.245, 42.30))
        val drawn = mutableListOf<List<Point>>()
        AreaViewStrategy(listOf(a, b, c), object : PolygonAreaUpdateListener {
            override fun onEditStop(editType: PolygonEditType) {}
            override fun onDrawPolygon(points: List<Point>) { drawn += points }
            override fun onDrawOutline(points: List<Point>) { drawn += points }
            override fun onDrawControl(points: List<Point>) {}
            override fun onDrawMidPoints(points: List<Point>) {}
        }).init()

        assertEquals(listOf(listOf(a, b, c, a), listOf(a, b, c, a)), drawn)
    }
}

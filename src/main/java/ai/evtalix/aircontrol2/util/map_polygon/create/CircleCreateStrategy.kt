/*
 * Builds a circle by dragging. The drag start becomes the centre, each move measures the distance
 * in feet to the finger and redraws a Turf circle polygon of that radius, and releasing reports
 * the last circle with its centre and radius. Start point, radius and polygon are carried across
 * the three drag callbacks, which must arrive in start, move, stop order.
 */
package ai.evtalix.aircontrol2.util.map_polygon.create

import ai.evtalix.aircontrol2.util.ext.getPointFromScreen
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfTransformation

class CircleCreateStrategy(
    updateListener: PolygonAreaUpdateListener?,
):BaseAreaCreateStrategy(updateListener) {
    override fun init() {}

    private var startPoint: Point? = null
    private var radius: Double? = null
    private var currentPolygon: Polygon? = null

    override fun onMapStartDrag(map: MapboxMap, detector: MoveGestureDetector) {
        startPoint = detector.getPointFromScreen(map)
        // A new drag resets the radius, so a stop with no move in between reports nothing.
        radius = null
    }

    override fun onMapDrag(map: MapboxMap, detector: MoveGestureDetector): Boolean {
        val initialPoint = startPoint ?: return false
        val point = detector.getPointFromScreen(map)
        // The added and subtracted start coordinates cancel, so translate is the dragged point
        // itself.
        val translate = Point.fromLngLat(
            point.longitude() - initialPoint.longitude() + initialPoint.longitude(),
            point.latitude() - initialPoint.latitude() + initialPoint.latitude()
        )
        val distance = TurfMeasurement.distance(initialPoint, translate, "feet").also {
            radius = it
        }
        // Outline and fill both receive the circle's outer ring, or an empty list if Turf returns
        // no ring.
        currentPolygon = TurfTransformation.circle(initialPoint, distance, "feet").also {
            val points = it.coordinates().firstOrNull() ?: emptyList()
            updateListener?.onDrawOutline(points)
            updateListener?.onDrawPolygon(points.toMutableList())
        }
        return true
    }

    override fun onMapStopDrag(map: MapboxMap, detector: MoveGestureDetector) {
        val initialPoint = startPoint ?: return
        // Returns before reporting when no drag move happened, and startPoint is left as it was.
        val radius = radius ?: return
        updateListener?.onEditStop(
            PolygonEditType.Circle(
                points = currentPolygon?.coordinates()?.firstOrNull()?.toMutableList() ?: emptyList(),
                center = initialPoint,
                radius = radius
            )
        )
        startPoint = null
        currentPolygon = null
    }

    override fun onMapClick(point: Point): Boolean {
        return false
    }
}

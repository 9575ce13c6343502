/*
 * Builds an axis-aligned rectangle by dragging. The drag start is one corner, each move redraws a
 * closed five-point ring through the finger position, and releasing reports the last ring as a
 * finished polygon. startPoint and currentPolygon carry the shape between the drag callbacks and
 * are cleared on release.
 */
package ai.evtalix.aircontrol2.util.map_polygon.create

import ai.evtalix.aircontrol2.util.ext.getPointFromScreen
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap

class RectangleCreateStrategy(
    updateListener: PolygonAreaUpdateListener?
): BaseAreaCreateStrategy(updateListener) {

    private var startPoint: Point? = null
    private var currentPolygon: Polygon? = null

    override fun init() {}

    override fun onMapStartDrag(map: MapboxMap, detector: MoveGestureDetector) {
        startPoint = detector.getPointFromScreen(map)
    }

    override fun onMapDrag(map: MapboxMap, detector: MoveGestureDetector): Boolean {
        val startCorner = startPoint ?: return false
        val dragPoint = detector.getPointFromScreen(map)
        // The added and subtracted start coordinates cancel, so the opposite corner is the dragged
        // point itself.
        val oppositeCorner = Point.fromLngLat(
            startCorner.longitude() + (dragPoint.longitude() - startCorner.longitude()),
            startCorner.latitude() + (dragPoint.latitude() - startCorner.latitude())
        )
        // Corners run start, same longitude, opposite, same latitude, then start again to close
        // the ring. For example, start (0,0) and drag (2,1) give (0,0), (0,1), (2,1), (2,0),
        // (0,0).
        currentPolygon = Polygon.fromLngLats(
            listOf(
                listOf(
                    startCorner,
                    Point.fromLngLat(startCorner.longitude(), oppositeCorner.latitude()),
                    oppositeCorner,
                    Point.fromLngLat(oppositeCorner.longitude(), startCorner.latitude()),
                    startCorner
                )
            )
        )
        val polygonCoords = currentPolygon?.coordinates()?.firstOrNull() ?: emptyList()
        updateListener?.onDrawPolygon(polygonCoords)
        updateListener?.onDrawOutline(polygonCoords)

        return true
    }

    override fun onMapStopDrag(map: MapboxMap, detector: MoveGestureDetector) {
        // The ring is copied before the state is cleared. If no move built a polygon, nothing is
        // reported.
        val points = currentPolygon?.coordinates()?.firstOrNull()?.toMutableList()
        startPoint = null
        currentPolygon = null
        points?.let {
            updateListener?.onEditStop(PolygonEditType.Polygon(points))
        }
    }

    override fun onMapClick(point: Point): Boolean {
        return false
    }
}
